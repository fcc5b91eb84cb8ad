/*
 * Holds one page of a shop's goods together with two text values, onSale and warehouse, next to
 * the usual flag and message.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.mode.GoodsDataBean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply to api/myGoodsList.do.
 */
public class MyGoodListResponse extends BaseResponseEntity implements Serializable {

	private boolean status;
	private String message;
	/**
	 * Both are strings even if numeric; parse before comparing or adding.
	 */
	private String onSale;
	private String warehouse;
	/**
	 * Null until set, so check before reading it or handing it to a list view.
	 */
	private List<GoodsDataBean> data;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOnSale() {
		return onSale;
	}

	public void setOnSale(String onSale) {
		this.onSale = onSale;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public List<GoodsDataBean> getData() {
		return data;
	}

	public void setData(List<GoodsDataBean> data) {
		this.data = data;
	}
}
