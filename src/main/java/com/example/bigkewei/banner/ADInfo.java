/*
 * Holder for one banner slide: its image address and text, both null until set.
 */
package com.example.bigkewei.banner;

/**
 * 轮播图的一项：图片地址与说明
 */
public class ADInfo {

	private String url;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
