// Part of the stand-in for the RongCloud chat client: a chat room's member count and some of its members.
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {

	public enum ChatRoomMemberOrder { RC_CHAT_ROOM_MEMBER_DESC }

	private final int totalMemberCount;
	private final List<ChatRoomMemberInfo> memberInfo;

	public ChatRoomInfo(int totalMemberCount, List<ChatRoomMemberInfo> memberInfo) {
		this.totalMemberCount = totalMemberCount;
		this.memberInfo = memberInfo;
	}

	public int getTotalMemberCount() {
		return totalMemberCount;
	}

	public List<ChatRoomMemberInfo> getMemberInfo() {
		return memberInfo;
	}
}
