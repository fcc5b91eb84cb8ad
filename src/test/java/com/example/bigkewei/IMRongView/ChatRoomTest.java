/*
 * Drives two users through chat room ChatRoom7. Each user enters by getting a token from
 * FakeServer, connecting through LiveKit and joining the room, and the receive listener set
 * between the two entries keeps every message handed to it. The test sends a text and a gift,
 * checks the received object names and renders each through ChatListAdapter into its row view.
 * After a quit, it checks that the member list falls from two to one.
 */
package com.example.bigkewei.IMRongView;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.IMRongView.FakeServers.FakeServer;
import com.example.bigkewei.IMRongView.IMChatRoom.ChatListAdapter;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.IMRongView.message.GiftMessage;
import com.example.bigkewei.IMRongView.message.GiftMsgView;
import com.example.bigkewei.IMRongView.message.TextMsgView;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

	private static final String ROOM = "ChatRoom7";

	/**
	 * This callback is shared by join and quit: success does nothing, and any error fails the test
	 * with the error code.
	 */
	private final RongIMClient.OperationCallback ok = new RongIMClient.OperationCallback() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(RongIMClient.ErrorCode errorCode) {
			fail(String.valueOf(errorCode));
		}
	};

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Gets a token from the server for the user, connects with it and joins the room. */
	private void enter(final UserInfo user) throws Exception {
		// One-element arrays let the callbacks write results back; null means no reply yet. A
		// non-200 code stores an empty string, which makes the JSONObject parse below throw.
		final String[] reply = new String[1];
		FakeServer.getToken(user, (code, body) -> reply[0] = code == 200 ? body : "");
		// Blocks until the token reply is stored.
		Wait.until(() -> reply[0] != null);
		final String[] connected = new String[1];
		// connected[0] is read right after connect with no wait, so the assertion needs the
		// success callback to have run before connect returns.
		LiveKit.connect(new JSONObject(reply[0]).getString("token"), new RongIMClient.ConnectCallback() {
			@Override
			public void onTokenIncorrect() {
				fail();
			}

			@Override
			public void onSuccess(String userId) {
				connected[0] = userId;
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				fail();
			}
		});
		assertEquals(user.getUserId(), connected[0]);
		// The current user is set after the connect check. The row rendered later shows 小美, the
		// user who entered last.
		LiveKit.setCurrentUser(user);
		LiveKit.joinChatRoom(ROOM, -1, ok);
	}

	private List<String> members() {
		final List<String> ids = new ArrayList<String>();
		// Asks for up to 4 members in descending order. It also requires the returned list size to
		// equal the reported total, so a room with more than 4 members would fail this check.
		LiveKit.getChatRoomInfo(ROOM, 4, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
			@Override
			public void onSuccess(ChatRoomInfo info) {
				for (int i = 0; i < info.getMemberInfo().size(); i++) {
					ids.add(info.getMemberInfo().get(i).getUserId());
				}
				assertEquals(ids.size(), info.getTotalMemberCount());
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				fail();
			}
		});
		// The result callback is delivered through the main looper, so the looper is idled before
		// ids is returned. Without it the list could still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		return ids;
	}

	private View row(ChatListAdapter adapter, Message message) {
		adapter.addMessage(message.getContent());
		// Adds the content, then builds the view at position count - 1, the one just added, with
		// no view to recycle and a fresh ListView as parent.
		return adapter.getView(adapter.getCount() - 1, null, new ListView(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void textAndGiftReachTheOtherMemberAndQuittingLowersTheCount() throws Exception {
		final List<Message> received = new ArrayList<Message>();
		enter(new UserInfo("123456Android1", "游客123456", null));
		// The listener is registered between the two entries and keeps each message it receives,
		// whatever the count of messages left.
		RongIMClient.setOnReceiveMessageListener((message, left) -> received.add(message));
		enter(new UserInfo("65432110001", "小美", null));
		assertEquals(2, members().size());

		LiveKit.sendMessage(TextMessage.obtain("大家好"));
		LiveKit.sendMessage(new GiftMessage("2", "1玫瑰"));
		assertEquals(2, received.size());
		assertTrue(received.get(0).getObjectName().contains("TxtMsg"));
		assertTrue(received.get(1).getObjectName().contains("GiftMsg"));

		ChatListAdapter adapter = new ChatListAdapter();
		View text = row(adapter, received.get(0));
		assertTrue(text instanceof TextMsgView);
		// The sender name is rendered with a full-width colon, so 小美 becomes "小美：".
		assertEquals("小美：", ((TextView) text.findViewById(R.id.username)).getText().toString());
		assertEquals("大家好", ((TextView) text.findViewById(R.id.textView)).getText().toString());
		View gift = row(adapter, received.get(1));
		assertTrue(gift instanceof GiftMsgView);
		// The gift row reads "送出" followed by the GiftMessage's second argument, here "1玫瑰".
		assertEquals("送出1玫瑰", ((TextView) gift.findViewById(R.id.textView)).getText().toString());

		// The quit acts for the current user, 小美, so the one member left is the first user,
		// 123456Android1.
		LiveKit.quitChatRoom(ok);
		List<String> left = members();
		assertEquals(1, left.size());
		assertEquals("123456Android1", left.get(0));
	}
}
