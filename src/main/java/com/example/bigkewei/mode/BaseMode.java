package com.example.bigkewei.mode;

/**
 * Common reply of the server: status is the text "true" or "false" (compare with equals), and
 * message is the text shown to the user.
 */
public class BaseMode {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
