/*
 * Wraps the stream status reply: a success flag, a message and one StreamStatus per entry in data.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to api/getStreamStatus.do: the stream of each play type.
 */
public class GetStreamStatusResponse extends BaseResponseEntity implements Serializable {

	private boolean status;
	private String message;
	/**
	 * Unlike some replies in this package, the list starts null, so callers must check before
	 * reading it.
	 */
	private List<StreamStatus> data;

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

	public List<StreamStatus> getData() {
		return data;
	}

	public void setData(List<StreamStatus> data) {
		this.data = data;
	}

}
