// Part of the stand-in for the RongCloud chat client: one member of a chat room.
package io.rong.imlib.model;

public class ChatRoomMemberInfo {

	private final String userId;

	public ChatRoomMemberInfo(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
