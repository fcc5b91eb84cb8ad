package com.example.bigkewei.mode;

/**
 * Reply of getStr: code 1 when the chat text holds a filtered word.
 */
public class ChatGuoLvMode {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
