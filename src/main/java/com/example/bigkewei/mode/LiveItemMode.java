/*
 * Holds a live list reply as a boolean status, a message and a list of live entries, stored and
 * returned as given.
 */
package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getLivingData: the lives of a category, newest first.
 */
public class LiveItemMode {

	/**
	 * A primitive boolean, so it reads false until setStatus(true) is called; an instance never
	 * filled in looks like a failed reply.
	 */
	private boolean status;
	private String message;
	private List<LiveItemDataBean> data;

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

	public List<LiveItemDataBean> getData() {
		return data;
	}

	public void setData(List<LiveItemDataBean> data) {
		this.data = data;
	}

}
