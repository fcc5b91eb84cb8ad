/*
 * Holds the fields of one order entry and nothing else; no method derives or checks a value.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One order of OrderManageResponse.data. All values are text; pic lists the picture addresses of
 * the order's goods.
 */
public class OrderManageList extends BaseResponseEntity implements Serializable {

	private String ordersId;
	private String ordersNum;
	private String des;
	/**
	 * A string, e.g. "99.00"; parse it before summing orders.
	 */
	private String totalPrice;
	/**
	 * Time as text, in whatever format the server uses; parse it before sorting by date.
	 */
	private String addTime;
	/**
	 * The state code as sent; this class attaches no meaning to its values.
	 */
	private String ordersState;
	/**
	 * Null until set, so an order without pictures may have no list at all; check before reading
	 * index 0.
	 */
	private List<String> pic;

	public String getOrdersId() {
		return ordersId;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public String getOrdersNum() {
		return ordersNum;
	}

	public void setOrdersNum(String ordersNum) {
		this.ordersNum = ordersNum;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getOrdersState() {
		return ordersState;
	}

	public void setOrdersState(String ordersState) {
		this.ordersState = ordersState;
	}

	public List<String> getPic() {
		return pic;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

}
