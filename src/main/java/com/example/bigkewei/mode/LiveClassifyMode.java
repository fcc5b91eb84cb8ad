/*
 * Holds a decoded category reply as a boolean status, a message and a list of category entries; it
 * only stores what it is given and checks nothing.
 */
package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getliveclassify: the live categories.
 */
public class LiveClassifyMode {

	private boolean status;
	private String message;
	/**
	 * Stays null until setData runs, and nothing here turns a null list into an empty one.
	 */
	private List<LiveClassifyDataBean> data;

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

	public List<LiveClassifyDataBean> getData() {
		return data;
	}

	public void setData(List<LiveClassifyDataBean> data) {
		this.data = data;
	}

}
