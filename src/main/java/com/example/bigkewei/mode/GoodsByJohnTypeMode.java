package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getgoodstype: message "查询成功!" and the goods in data.
 */
public class GoodsByJohnTypeMode {
	private String message;
	private List<GoodsByJohnTypeDataBean> data;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<GoodsByJohnTypeDataBean> getData() {
		return data;
	}

	public void setData(List<GoodsByJohnTypeDataBean> data) {
		this.data = data;
	}
}
