/*
 * Serializable record for one gift entry: identifiers, name, picture, price and creation and
 * update times, each a String with a plain setter and getter.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class GiftList extends BaseResponseEntity implements Serializable {

	private String appId;
	private String pic;
	private String giftName;
	private String updateTime;
	private String giftId;
	/**
	 * price is a String, so any arithmetic on it needs parsing by the caller, and an unset price
	 * stays null.
	 */
	private String price;
	/**
	 * createTime and updateTime are raw strings with no date handling here.
	 */
	private String createTime;

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getGiftName() {
		return giftName;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getPic() {
		return pic;
	}

}
