/*
 * Holds a store list reply: a boolean status, message text and a list of DataBean entries, stored
 * and returned as given.
 */
package com.example.bigkewei.mode;

import java.util.List;

/**
 * 商家列表：status 为布尔值，data 为商家
 */
public class MDDetailMode {

	/**
	 * Defaults to false, so an unset instance reads as a failure.
	 */
	private boolean status;
	private String message;
	private List<DataBean> data;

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

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

}
