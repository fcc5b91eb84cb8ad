/*
 * Holds the agent list reply as a message, a success flag and AgencyItem entries in list, the same
 * shape as QueryOneAgencyResponse.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to api/memberQueryDistri.do.
 */
public class QueryAgencyResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	/**
	 * Starts as an empty list, so getList returns null only after something sets it to null.
	 */
	private List<AgencyItem> list = new ArrayList<AgencyItem>();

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

	public List<AgencyItem> getList() {
		return list;
	}

	public void setList(List<AgencyItem> list) {
		this.list = list;
	}
}
