/*
 * Holds the decoded reply's message and boolean status; status reads false until set, and being
 * Serializable lets the object be put into a Bundle or written with ObjectOutputStream.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

/**
 * Reply to api/memberAddAgent.do.
 */
public class AddNewAgencyResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;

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
}
