/*
 * Holds the attributes reply: a boolean status, a message and the list of GoodsPropertyDataBean.
 */
package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getProperty: the attributes of a goods type.
 */
public class GoodsPropertyMode {

	/**
	 * A real boolean here, unlike the text status of BaseMode.
	 */
	private boolean status;
	private String message;
	/**
	 * Stays null if never set, so check it before iterating.
	 */
	private List<GoodsPropertyDataBean> data;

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

	public List<GoodsPropertyDataBean> getData() {
		return data;
	}

	public void setData(List<GoodsPropertyDataBean> data) {
		this.data = data;
	}
}
