package com.example.bigkewei.mode;

/**
 * Reply of the goods share request: status and message of BaseMode, and the page to share.
 */
public class GoodsShareMode extends BaseMode {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	private String depict;

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}
}
