/*
 * Wraps static RongIMClient calls and keeps the current user and room as shared static state.
 * setCurrentUser and joinChatRoom must run before sendMessage, since sending uses both. After a
 * successful send, the content is passed to every registered Handler.
 */
package com.example.bigkewei.IMRongView.IMtool;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * 直播聊天室工具：连接融云、进出聊天室、发送消息。发送成功的消息以 what=0 交给各个 Handler，显示在自己的聊天列表里。
 */
public class LiveKit {

	private static List<Handler> handlers = new ArrayList<Handler>();
	private static UserInfo currentUser;
	private static String currentRoomId;

	public static void addEventHandler(Handler handler) {
		// Registering the same Handler twice has no effect, so it gets each sent message once.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		RongIMClient.connect(token, callback);
	}

	public static void setCurrentUser(UserInfo user) {
		currentUser = user;
	}

	public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
		// Stored before the SDK call, so it is set even if joining fails. quitChatRoom and
		// sendMessage both use this id.
		currentRoomId = roomId;
		RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
	}

	public static void quitChatRoom(RongIMClient.OperationCallback callback) {
		// The current room id is not cleared.
		RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
	}

	public static void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, RongIMClient.ResultCallback<ChatRoomInfo> callback) {
		RongIMClient.getInstance().getChatRoomInfo(roomId, count, order, callback);
	}

	public static void sendMessage(final MessageContent content) {
		// Content that already names a sender keeps it; otherwise the current user is attached.
		if (content.getUserInfo() == null) {
			content.setUserInfo(currentUser);
		}
		RongIMClient.getInstance().sendMessage(currentRoomId, content, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message message) {
				for (Handler handler : handlers) {
					// Uses what 0 with the content as obj; each handler gets its own Message.
					handler.obtainMessage(0, content).sendToTarget();
				}
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
			}
		});
	}

	public static void logout() {
		RongIMClient.getInstance().logout();
	}
}
