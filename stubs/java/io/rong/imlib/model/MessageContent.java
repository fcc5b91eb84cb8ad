// Part of the stand-in for the RongCloud chat client: the content of a message, with the user who sent it.
package io.rong.imlib.model;

public abstract class MessageContent {

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
