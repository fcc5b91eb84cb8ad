package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getType: the shop categories a new shop can be opened in.
 */
public class ShopTypeMode {

	private boolean status;
	private String message;
	private List<JohnTypeDataBean> data;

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

	public List<JohnTypeDataBean> getData() {
		return data;
	}

	public void setData(List<JohnTypeDataBean> data) {
		this.data = data;
	}
}
