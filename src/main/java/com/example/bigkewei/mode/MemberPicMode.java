package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getmemberPic: the avatars of the given members, in their order.
 */
public class MemberPicMode {

	private boolean status;
	private String message;
	private List<MemberPicModeDataBean> data;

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

	public List<MemberPicModeDataBean> getData() {
		return data;
	}

	public void setData(List<MemberPicModeDataBean> data) {
		this.data = data;
	}

}
