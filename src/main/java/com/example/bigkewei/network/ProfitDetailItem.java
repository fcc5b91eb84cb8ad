/*
 * Serializable record for one profit detail row, linking an order, its payment, one ordered goods
 * entry, the goods name, count and pictures, a first and a second member id, plus profile, ratio,
 * level and total values. All eighteen fields are Strings with one setter and one getter each,
 * listed in a different order from the fields; nothing is computed, so total is never derived from
 * ratio, profile or goodsNum here.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ProfitDetailItem extends BaseResponseEntity implements Serializable {

	private String mprofileId;
	private String profile;
	/**
	 * ratio and level are text, so working out a share such as a ratio times an amount needs
	 * parsing outside this class.
	 */
	private String ratio;
	private String level;
	/**
	 * pic1 and pic2 are two separate picture strings with no rule tying one to the other.
	 */
	private String pic1;
	private String total;
	/**
	 * secondMemberId and firstMemberId sit beside memberId as three distinct member fields, each
	 * set independently.
	 */
	private String secondMemberId;
	private String orderId;
	private String orderPayId;
	private String createTime;
	private String goodsName;
	private String memberId;
	private String firstMemberId;
	/**
	 * goodsNum is a String too, so a count of 3 is held as "3" and must be parsed before use in
	 * sums.
	 */
	private String goodsNum;
	private String pic2;
	private String appId;
	private String orderGoodsId;
	private String updateTime;

	public void setTotal(String total) {
		this.total = total;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setOrderPayId(String orderPayId) {
		this.orderPayId = orderPayId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setSecondMemberId(String secondMemberId) {
		this.secondMemberId = secondMemberId;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setOrderGoodsId(String orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setFirstMemberId(String firstMemberId) {
		this.firstMemberId = firstMemberId;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public void setMprofileId(String mprofileId) {
		this.mprofileId = mprofileId;
	}

	public String getTotal() {
		return total;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getOrderPayId() {
		return orderPayId;
	}

	public String getAppId() {
		return appId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getSecondMemberId() {
		return secondMemberId;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public String getOrderGoodsId() {
		return orderGoodsId;
	}

	public String getPic1() {
		return pic1;
	}

	public String getFirstMemberId() {
		return firstMemberId;
	}

	public String getLevel() {
		return level;
	}

	public String getRatio() {
		return ratio;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProfile() {
		return profile;
	}

	public String getPic2() {
		return pic2;
	}

	public String getMprofileId() {
		return mprofileId;
	}

}
