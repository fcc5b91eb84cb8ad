/*
 * Carries the server's answer to the room entry check as a flag and a message, both plain bean
 * properties.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import java.io.Serializable;

/**
 * Reply to api/isAbleEntryLiveInfo.do.
 */
public class EntryLiveRoomResponse extends BaseResponseEntity implements Serializable {

	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean status;
	private String message;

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

}
