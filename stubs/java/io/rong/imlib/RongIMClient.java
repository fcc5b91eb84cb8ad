// Stand-in for the RongCloud chat client (io.rong.imlib, not served by any registry): a small chat service inside the
// process. A token names its user; a message sent to a chat room reaches the receive listeners of the room's other
// members; joins and quits are kept. Callbacks run at once on the calling thread, but the chat-room info comes back
// later on the main thread, as a service's answer does. Only the members the app calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

	public enum ErrorCode { NOT_CONNECTED, NOT_IN_CHATROOM }

	public interface ConnectCallback {
		void onTokenIncorrect();

		void onSuccess(String userId);

		void onError(ErrorCode errorCode);
	}

	public interface OperationCallback {
		void onSuccess();

		void onError(ErrorCode errorCode);
	}

	public interface ResultCallback<T> {
		void onSuccess(T t);

		void onError(ErrorCode errorCode);
	}

	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	/** The chat rooms of the service: room id to its members, in the order they joined. */
	private static final Map<String, List<RongIMClient>> ROOMS = new HashMap<String, List<RongIMClient>>();
	private static RongIMClient current = new RongIMClient(null);

	private final String userId;
	private OnReceiveMessageListener listener;

	private RongIMClient(String userId) {
		this.userId = userId;
	}

	public static RongIMClient getInstance() {
		return current;
	}

	/** Connects the user the token names; the new connection becomes the instance. */
	public static RongIMClient connect(String token, ConnectCallback callback) {
		String id = null;
		try {
			id = new String(Base64.decode(token, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
		}
		if (id == null || id.length() == 0) {
			callback.onTokenIncorrect();
			return null;
		}
		current = new RongIMClient(id);
		callback.onSuccess(id);
		return current;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener l) {
		current.listener = l;
	}

	public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
		if (userId == null) {
			callback.onError(ErrorCode.NOT_CONNECTED);
			return;
		}
		synchronized (ROOMS) {
			List<RongIMClient> members = ROOMS.get(roomId);
			if (members == null) {
				members = new ArrayList<RongIMClient>();
				ROOMS.put(roomId, members);
			}
			if (!members.contains(this)) {
				members.add(this);
			}
		}
		callback.onSuccess();
	}

	public void quitChatRoom(String roomId, OperationCallback callback) {
		boolean was;
		synchronized (ROOMS) {
			List<RongIMClient> members = ROOMS.get(roomId);
			was = members != null && members.remove(this);
		}
		if (was) {
			callback.onSuccess();
		} else {
			callback.onError(ErrorCode.NOT_IN_CHATROOM);
		}
	}

	/** The room's member count and up to count members, the last to join first. */
	public void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, final ResultCallback<ChatRoomInfo> callback) {
		List<ChatRoomMemberInfo> infos = new ArrayList<ChatRoomMemberInfo>();
		int total;
		synchronized (ROOMS) {
			List<RongIMClient> members = ROOMS.get(roomId);
			total = members == null ? 0 : members.size();
			for (int i = total - 1; i >= 0 && infos.size() < count; i--) {
				infos.add(new ChatRoomMemberInfo(members.get(i).userId));
			}
		}
		final ChatRoomInfo info = new ChatRoomInfo(total, infos);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onSuccess(info);
			}
		});
	}

	/** Sends to a room this member is in: every other member's listener gets the message. */
	public void sendMessage(String roomId, MessageContent content, ResultCallback<Message> callback) {
		List<RongIMClient> others;
		synchronized (ROOMS) {
			List<RongIMClient> members = ROOMS.get(roomId);
			if (members == null || !members.contains(this)) {
				callback.onError(ErrorCode.NOT_IN_CHATROOM);
				return;
			}
			others = new ArrayList<RongIMClient>(members);
		}
		others.remove(this);
		Message message = new Message(content.getClass().getAnnotation(MessageTag.class).value(), content, Conversation.ConversationType.CHATROOM);
		for (RongIMClient m : others) {
			if (m.listener != null) {
				m.listener.onReceived(message, 0);
			}
		}
		callback.onSuccess(message);
	}

	/** Ends the connection: the user leaves every room. */
	public void logout() {
		synchronized (ROOMS) {
			for (List<RongIMClient> members : ROOMS.values()) {
				members.remove(this);
			}
		}
		listener = null;
	}
}
