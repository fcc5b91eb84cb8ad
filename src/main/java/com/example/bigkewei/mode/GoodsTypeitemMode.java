package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getGoodsTypeitem: the goods types under one parent, each with its goods.
 */
public class GoodsTypeitemMode {
	private boolean status;
	private String message;
	private List<GoodsTypeitemDataBean> data;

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

	public List<GoodsTypeitemDataBean> getData() {
		return data;
	}

	public void setData(List<GoodsTypeitemDataBean> data) {
		this.data = data;
	}
}
