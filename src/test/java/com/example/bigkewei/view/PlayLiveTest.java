/*
 * Tests of the viewer's live room, PlayLive. open connects the chat client with a token derived
 * from a user id, then builds the screen from a bundle like the one PlayLiveItem builds for a
 * guest or a member. controller is kept so leave can tear the screen down after each test. started
 * waits for and takes the next Intent the screen starts. The tests cover the camera stream and
 * goods list, replay after an error or end, chat filtering and hearts, gift payment and share and
 * rank, an anchor who is away, and the anchor ending the camera live.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.IMRongView.HeartLayout;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mediastreaming.CameraLiveActivity;
import com.example.bigkewei.server.ShopServer;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayLiveTest {

	private PlayLive screen;
	private ActivityController<PlayLive> controller;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "";
	}

	/** Connects to chat as PlayLiveItem does, then starts the room with the bundle it builds for a guest or member. */
	private void open(boolean member) {
		// A member's chat user ends with the member id 10001; a guest gets a time-based name, so
		// repeated guest logins do not share an id.
		String user = member ? "55000010001" : "Android" + System.currentTimeMillis();
		// The chat connection is started before the screen is built, so the room can join chat
		// once it starts.
		connect(user);
		Bundle b = new Bundle();
		b.putString("path", "rtmp://live.example/live/7");
		b.putString("path1", "rtmp://live.example/live/7-camera");
		b.putInt("mediaCodec", 0);
		b.putInt("liveStreaming", 0);
		b.putString("username", "小美");
		b.putString("adddress", "杭州");
		b.putString("livetitle", "春季新品试妆");
		b.putString("userpic", "http://www.shop.example/down/img/member.png");
		b.putString("liveid", "7");
		// A member bundle carries name, pic and userIda and sets the static member id; a guest
		// bundle carries liveusername and userid instead.
		if (member) {
			IApplication.memberId = "10001";
			b.putString("name", "小美");
			b.putString("pic", "http://www.shop.example/down/img/member.png");
			b.putString("userIda", user);
		} else {
			b.putString("liveusername", "游客123456");
			b.putString("userid", user);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayLive.class);
		intent.putExtra("bundle", b);
		controller = Robolectric.buildActivity(PlayLive.class, intent).setup();
		screen = controller.get();
	}

	private static void connect(String user) {
		// NO_WRAP keeps the Base64 token on one line with no trailing newline. The callbacks
		// ignore the outcome; the tests wait on screen state instead.
		RongIMClient.connect(Base64.encodeToString(user.getBytes(), Base64.NO_WRAP), new RongIMClient.ConnectCallback() {
			public void onTokenIncorrect() {
			}

			public void onSuccess(String id) {
			}

			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	@After
	public void leave() {
		// Every test calls open, so controller is always set here. Destroying the screen stops its
		// player and chat before the next test starts.
		controller.pause().stop().destroy();
	}

	private Intent started() {
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void playsTheCameraStreamAndShowsTheRoomsGoods() {
		open(false);
		final PLVideoTextureView video = (PLVideoTextureView) screen.findViewById(R.id.PLVideoView);
		Wait.until(() -> video.isPlaying());
		// The player runs the camera stream from path1, not the main path.
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
		assertEquals("小美 杭州", ((TextView) screen.findViewById(R.id.tv_live_username)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.tv_live_location)).getText());
		final TextView goods = (TextView) screen.findViewById(R.id.live_goodsnum);
		// The goods count comes from the server for room 7 and may arrive after the video starts.
		Wait.until(() -> "2".equals(goods.getText().toString()));
		screen.findViewById(R.id.img_live_gift).performClick();
		// The popup is read from the private field livepopWindow by name, so renaming that field
		// breaks this test.
		PopupWindow popup = ReflectionHelpers.getField(screen, "livepopWindow");
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_liveitem);
		list.performItemClick(null, 0, 0);
		Bundle goodsDetail = started().getBundleExtra("date");
		// The goods detail gets a bundle under "date" whose id joins a goods page address and the
		// goods id with a comma.
		assertEquals("http://www.shop.example/mall/goods.html,2001", goodsDetail.getString("id"));
	}

	@Test
	public void aPlaybackErrorOrAShortEndReplaysTheCameraStreamThatIsPlaying() {
		open(false);
		final PLVideoTextureView video = (PLVideoTextureView) screen.findViewById(R.id.PLVideoView);
		Wait.until(() -> video.isPlaying());
		((PLMediaPlayer.OnErrorListener) ReflectionHelpers.getField(screen, "mOnErrorListener")).onError(null, -2003);
		// Advancing the main looper by 500 ms lets a delayed replay scheduled by the error
		// listener run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
		((PLMediaPlayer.OnCompletionListener) ReflectionHelpers.getField(screen, "mOnCompletionListener")).onCompletion(new PLMediaPlayer(1280, 720, null));
		// After both the error and the completion callback, the player still holds the camera
		// stream path.
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
	}

	@Test
	public void chatsHeartsAndCountsTheMembers() throws Exception {
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "member.png");
		FileOutputStream out = new FileOutputStream(pic);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The member picture points at a local file, so pic1 can load it without any network.
		ShopServer.setMemberField("10001", "pic", "file://" + pic.getAbsolutePath());
		open(true);
		final TextView count = (TextView) screen.findViewById(R.id.tv_usercount);
		// The regex accepts a positive whole number with no leading zero, so "0" or an empty count
		// keeps the wait going.
		Wait.until(() -> count.getText().toString().matches("[1-9][0-9]*"));
		final ImageView pic1 = (ImageView) screen.findViewById(R.id.pic1);
		Wait.until(() -> pic1.getDrawable() != null);
		final ListView chat = (ListView) screen.findViewById(R.id.chat_listview);
		// The count is taken before sending, so the asserts hold whatever history the chat already
		// shows.
		final int before = chat.getAdapter().getCount();
		screen.findViewById(R.id.tv_chat).performClick();
		((EditText) screen.findViewById(R.id.edt_content)).setText("今晚有TFBOYS同款吗");
		screen.findViewById(R.id.btn_send).performClick();
		Wait.until(() -> chat.getAdapter().getCount() == before + 1);
		((EditText) screen.findViewById(R.id.edt_content)).setText("你是骗子");
		screen.findViewById(R.id.btn_send).performClick();
		Wait.until(() -> chat.getAdapter().getCount() == before + 2);
		// The second message reaches the list with its text replaced by ***, while the first keeps
		// its text.
		assertEquals("今晚有TFBOYS同款吗 ***", ((TextMessage) chat.getAdapter().getItem(before)).getContent() + " "
				+ ((TextMessage) chat.getAdapter().getItem(before + 1)).getContent());
		// The bottom bar is visible again after sending, as the chat panel opened by tv_chat has
		// closed.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.re_playlivebottom).getVisibility());

		HeartLayout hearts = (HeartLayout) screen.findViewById(R.id.heart_layout);
		screen.findViewById(R.id.live_heart1).performClick();
		// A single main-thread task is enough for the tapped heart to be added to the layout.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(1, hearts.getChildCount());
	}

	@Test
	public void aChosenGiftGoesToThePaymentChoiceAndShareAndRankOpen() {
		open(false);
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// The gift pages are built asynchronously, so the pager has no GridView until then.
		Wait.until(() -> pager.getChildCount() > 0);
		screen.findViewById(R.id.img_live_present).performClick();
		GridView gifts = (GridView) pager.getChildAt(0);
		// getView builds the view for gift position 1, and clicking it runs that cell's listener,
		// which selects the gift.
		gifts.getAdapter().getView(1, null, gifts).performClick();
		screen.findViewById(R.id.addTv).performClick();
		// After one tap on addTv, the started Intent carries count "2" for gift "2" in room "7",
		// as asserted below.
		screen.findViewById(R.id.sendBtn).performClick();
		Intent pay = started();
		assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("2 2 7", pay.getStringExtra("giftId") + " " + pay.getStringExtra("giftNum") + " " + pay.getStringExtra("liveId"));
		// A full stop-and-restart cycle, as when returning from the payment screen, must start the
		// camera stream again.
		controller.pause().stop().restart().start().resume();
		final PLVideoTextureView video = (PLVideoTextureView) screen.findViewById(R.id.PLVideoView);
		Wait.until(() -> video.isPlaying() && "rtmp://live.example/live/7-camera".equals(video.getVideoPath()));

		final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
		// The static api is replaced by an IWXAPI that records each request, so the share can be
		// checked without WeChat.
		IApplication.api = new IWXAPI() {
			public boolean registerApp(String appId) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				sent.add((SendMessageToWX.Req) req);
				return false;
			}
		};
		screen.findViewById(R.id.img_live_share).performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_wx1).performClick();
		Wait.until(() -> sent.size() == 1);
		// btn_wx1 shares to the WeChat timeline, with a fixed title and a share page address that
		// carries the live id.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
		assertEquals("边看直播边购物", sent.get(0).message.title);
		assertTrue(sent.get(0).message.mediaObject.webpageUrl.startsWith("http://www.shop.example/api/liveShare.do?liveId="));

		screen.findViewById(R.id.rankBtn).performClick();
		assertEquals("7", started().getStringExtra("liveId"));
	}

	@Test
	public void withBothStreamsOffTheAnchorIsAwayAndTheViewerLeaves() {
		// The room's stream state is changed on the server before the screen opens, so its first
		// check sees the anchor away.
		ShopServer.setLiveStream("7", "1", "disconnected");
		open(false);
		final View away = screen.findViewById(R.id.re_zhuboxiuxi);
		Wait.until(() -> away.getVisibility() == View.VISIBLE);
		// No path was ever given to the player, so nothing was played.
		assertEquals(null, ((PLVideoTextureView) screen.findViewById(R.id.PLVideoView)).getVideoPath());
		screen.findViewById(R.id.livestop).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void whenTheAnchorEndsTheCameraLiveTheViewerSeesTheAnchorAway() {
		open(false);
		final View away = screen.findViewById(R.id.re_zhuboxiuxi);
		Wait.until(() -> ((PLVideoTextureView) screen.findViewById(R.id.PLVideoView)).isPlaying());
		// The viewer's client is kept before the anchor user connects, so it can be logged out at
		// the end.
		RongIMClient viewer = RongIMClient.getInstance();
		connect("12345610001");
		// The bundle AnchorActivity builds for the camera live.
		Bundle b = new Bundle();
		b.putString("path", "rtmp://live.example/live/7");
		b.putString("path1", "rtmp://live.example/live/7-camera");
		b.putString("liveid", "7");
		b.putString("name", "小美");
		b.putString("pic", "http://www.shop.example/down/img/member.png");
		b.putString("userIda", "10001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraLiveActivity.class);
		intent.putExtra("bundle", b);
		ActivityController<CameraLiveActivity> anchor = Robolectric.buildActivity(CameraLiveActivity.class, intent).setup();
		anchor.get().onBackPressed();
		// Going back on the anchor screen asks with a list, and item 0 ends the live; the viewer
		// then shows the away panel.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Wait.until(() -> away.getVisibility() == View.VISIBLE);
		assertTrue(anchor.get().isFinishing());
		anchor.pause().stop().destroy();
		viewer.logout();
	}
}
