package com.example.bigkewei.mode;

/**
 * Share text of a live room (title, description and picture of the share card). Screens test
 * message against "直播信息获取成功!" as well as status.
 */
public class LiveShareContent {

	private boolean status;
	private String message;
	private String title;
	private String desc;
	private String imgUrl;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
