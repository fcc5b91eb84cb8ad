package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getGoodsType: the goods types a goods can be released under.
 */
public class ChangeTypeMode {

	private boolean status;
	private String message;
	private List<ChangeTypeModeDataBean> data;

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

	public List<ChangeTypeModeDataBean> getData() {
		return data;
	}

	public void setData(List<ChangeTypeModeDataBean> data) {
		this.data = data;
	}
}
