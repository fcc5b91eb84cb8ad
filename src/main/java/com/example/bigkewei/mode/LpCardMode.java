package com.example.bigkewei.mode;

/**
 * One paragraph of the gift card description; the first entry of the list also carries the status
 * and message of the reply.
 */
public class LpCardMode extends BaseMode {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
