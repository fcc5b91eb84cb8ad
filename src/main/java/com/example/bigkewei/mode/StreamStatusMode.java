/*
 * Holds a stream status reply: a boolean status, message text and a list of StreamStatus entries
 * whose positions carry the meanings given above.
 */
package com.example.bigkewei.mode;

import java.util.List;
import com.example.bigkewei.network.StreamStatus;

/**
 * Reply of getStreamStatus: [0] the phone stream, [1] the camera stream.
 */
public class StreamStatusMode {

	private boolean status;
	private String message;
	/**
	 * Null until setData runs; check the size before get(1), since a shorter list makes it throw
	 * IndexOutOfBoundsException.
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
