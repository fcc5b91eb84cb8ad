package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to api/johnstonOrdersList.do: one page of the shop's orders.
 */
public class OrderManageResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	/**
	 * Starts empty, not null: the order screen adds data to its list on failure replies too, which
	 * may carry no data.
	 */
	private List<OrderManageList> data = new ArrayList<OrderManageList>();

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public List<OrderManageList> getData() {
		return data;
	}

	public void setData(List<OrderManageList> data) {
		this.data = data;
	}

}
