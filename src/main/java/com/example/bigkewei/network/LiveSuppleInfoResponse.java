/*
 * Carries the result of saving extra live information as a message and a success flag, with no
 * logic of its own.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

/**
 * Reply to api/liveSuppleInfo.do; SetLiveInfoActivity reads status and message.
 */
public class LiveSuppleInfoResponse extends BaseResponseEntity implements Serializable {


	private String message;
	/**
	 * Defaults to false when never set.
	 */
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
