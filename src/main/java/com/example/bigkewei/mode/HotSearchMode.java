package com.example.bigkewei.mode;

/**
 * One hot search word; element 0 also carries status/message.
 */
public class HotSearchMode extends BaseMode {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
