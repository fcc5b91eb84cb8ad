/*
 * Holds the profit detail reply: a message, a success flag and the entries in list.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to api/memberProfitDetails.do.
 */
public class ProfitDetailResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	/**
	 * Starts empty rather than null, so getList returns null only after something sets it to null.
	 */
	private List<ProfitDetailItem> list = new ArrayList<ProfitDetailItem>();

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

	public List<ProfitDetailItem> getList() {
		return list;
	}

	public void setList(List<ProfitDetailItem> list) {
		this.list = list;
	}
}
