/*
 * Tests the anchor's live room for member 10001, room 7, against ShopServer; setUp opens
 * AnchorActivity and waits for its title. start taps the phone or camera button and picks item 1
 * of the alert dialog that follows, and started waits for and takes the next Intent. The phone
 * path runs into SWCameraStreamingActivity, pushing to the room's RTMP URL while a viewer found
 * through PlayLiveItem plays it. The camera path runs into CameraLiveActivity, whose end choice
 * sets liveStatus 0 and turns the viewer's link into playback. Further tests cover missing or bad
 * publish URLs and streams that block a start.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mediastreaming.CameraLiveActivity;
import com.example.bigkewei.mediastreaming.SWCameraStreamingActivity;
import com.example.bigkewei.network.GetLiveCheckResponse;
import com.example.bigkewei.server.ShopServer;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;

import io.rong.imlib.RongIMClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnchorActivityTest {

	private AnchorActivity screen;

	/** PeopleCenter starts it without extras for the logged-in anchor. */
	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
		screen = Robolectric.buildActivity(AnchorActivity.class).setup().get();
		final TextView title = (TextView) screen.findViewById(R.id.title);
		Wait.until(() -> "春季新品试妆".equals(title.getText().toString()));
	}

	private void start(int button) {
		screen.findViewById(button).performClick();
		// Picks item 1 of the latest alert dialog, which the button shows before a live starts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
	}

	private Intent started() {
		// peek waits without consuming; get then removes the Intent so a later call sees only a
		// newer start.
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** What the screen that a viewer's tap on room 7 in the live tab opens plays. */
	private static String viewerPlays(int videoView) throws Exception {
		// Opens a fresh live tab, whose second of two rows is room 7. The opened screen is built
		// from the class named in the Intent, because the live and playback cases open different
		// activities.
		Activity tab = Robolectric.buildActivity(PlayLiveItem.class).setup().get();
		final LinearLayout rows = (LinearLayout) tab.findViewById(R.id.list_dl);
		Wait.until(() -> rows.getChildCount() == 2);
		rows.getChildAt(1).performClick();
		Wait.until(() -> shadowOf(tab).peekNextStartedActivity() != null);
		Intent open = shadowOf(tab).getNextStartedActivity();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
		final PLVideoTextureView video = (PLVideoTextureView) c.get().findViewById(videoView);
		Wait.until(() -> video.isPlaying());
		String path = video.getVideoPath();
		// The path is read before the viewer's screen is paused, stopped and destroyed.
		c.pause().stop().destroy();
		return path;
	}

	private static Object phoneStream() {
		// streams maps a device key to its state; key "0" is the phone stream, with values such as
		// connected and disconnected.
		return ((Map<?, ?>) ShopServer.live("7").get("streams")).get("0");
	}

	@Test
	public void showsTheRoomAndStartsThePhoneOrTheCameraLive() {
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playing).getVisibility());
		assertEquals("小美", ((TextView) screen.findViewById(R.id.anchorName)).getText().toString());
		screen.findViewById(R.id.liveSetLayout).performClick();
		Intent set = started();
		// The set screen receives subtitle, memo and address as separate extras.
		assertEquals("新品口红现场试色 欢迎来到直播间 杭州", set.getStringExtra("liveSubTitle") + " " + set.getStringExtra("liveMemo") + " " + set.getStringExtra("liveAddress"));

		start(R.id.phoneBtn);
		Intent phone = started();
		assertEquals(SWCameraStreamingActivity.class.getName(), phone.getComponent().getClassName());
		// Choosing the phone live sets playType 0 on the server, and choosing the camera live sets
		// 1.
		assertEquals("0", ShopServer.live("7").get("playType"));

		start(R.id.cameraBtn);
		Intent camera = started();
		assertEquals(CameraLiveActivity.class.getName(), camera.getComponent().getClassName());
		// The camera Intent carries its ids in a Bundle extra named bundle: liveid 7 and userIda
		// 10001.
		assertEquals("7 10001", camera.getBundleExtra("bundle").getString("liveid") + " "
				+ camera.getBundleExtra("bundle").getString("userIda"));
		assertEquals("1", ShopServer.live("7").get("playType"));
	}

	@Test
	public void thePhoneLivePushesTheCameraAndTheCameraLiveEndsTheRoom() throws Exception {
		ShopServer.setLiveStatus("7", 1);
		start(R.id.phoneBtn);
		ActivityController<SWCameraStreamingActivity> pushing = Robolectric.buildActivity(SWCameraStreamingActivity.class, started()).setup();
		SWCameraStreamingActivity phone = pushing.get();
		// The streaming manager and profile are private fields, read by reflection to check the
		// push state and the publish URL.
		final MediaStreamingManager push = ReflectionHelpers.getField(phone, "mMediaStreamingManager");
		Wait.until(() -> push.getState() == StreamingState.STREAMING);
		assertEquals("rtmp://live.example/live/7", ((StreamingProfile) ReflectionHelpers.getField(phone, "streamingProfile")).getPublishUrl().toString());
		final TextView goods = (TextView) phone.findViewById(R.id.goodsNum);
		Wait.until(() -> "2".equals(goods.getText().toString()));
		final ListView chat = (ListView) phone.findViewById(R.id.chat_listview);
		// said is the chat row count before sending, so one more row shows the sent message was
		// added.
		final int said = chat.getAdapter().getCount();
		((EditText) phone.findViewById(R.id.edt_content)).setText("新品上架");
		phone.findViewById(R.id.btn_send).performClick();
		Wait.until(() -> chat.getAdapter().getCount() == said + 1);
		// Once the server marks the phone stream connected, a viewer plays the same RTMP URL the
		// phone pushes to.
		Wait.until(() -> "connected".equals(phoneStream()));
		// The client instance is kept here so the anchor's session can be logged out after the
		// phone screen closes.
		RongIMClient anchor = RongIMClient.getInstance();
		assertEquals("rtmp://live.example/live/7", viewerPlays(R.id.PLVideoView));
		// Two switch taps, followed by 100 ms of looper time, leave the facing at
		// CAMERA_FACING_BACK.
		phone.findViewById(R.id.cameraBtn).performClick();
		phone.findViewById(R.id.cameraBtn).performClick();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK, push.getCameraFacing());
		phone.findViewById(R.id.back).performClick();
		assertTrue(phone.isFinishing());
		pushing.pause().stop().destroy();
		anchor.logout();
		// The phone stream reads disconnected only after the push screen is destroyed and the
		// anchor has logged out.
		Wait.until(() -> "disconnected".equals(phoneStream()));

		start(R.id.cameraBtn);
		ActivityController<CameraLiveActivity> live = Robolectric.buildActivity(CameraLiveActivity.class, started()).setup();
		CameraLiveActivity camera = live.get();
		final PLVideoTextureView video = (PLVideoTextureView) camera.findViewById(R.id.PLVideoView);
		Wait.until(() -> video.isPlaying());
		// The camera live plays the room's URL with -camera appended.
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
		((PLMediaPlayer.OnErrorListener) ReflectionHelpers.getField(camera, "mOnErrorListener")).onError(null, -2003);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
		((PLMediaPlayer.OnCompletionListener) ReflectionHelpers.getField(camera, "mOnCompletionListener")).onCompletion(new PLMediaPlayer(1280, 720, null));
		assertEquals("rtmp://live.example/live/7-camera", video.getVideoPath());
		final ViewPager pager = (ViewPager) camera.findViewById(R.id.viewPager);
		Wait.until(() -> pager.getChildCount() > 0);
		GridView gifts = (GridView) pager.getChildAt(0);
		// Taps the third gift on the first grid page. The pay Intent then carries giftId 3,
		// giftNum 1 and liveId 7.
		gifts.getAdapter().getView(2, null, gifts).performClick();
		camera.findViewById(R.id.sendBtn).performClick();
		Intent pay = shadowOf(camera).getNextStartedActivity();
		assertEquals("3 1 7", pay.getStringExtra("giftId") + " " + pay.getStringExtra("giftNum") + " " + pay.getStringExtra("liveId"));
		// Back shows a dialog whose item 0 ends the live: the screen finishes and liveStatus
		// becomes 0.
		camera.onBackPressed();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Wait.until(() -> camera.isFinishing());
		assertEquals(0, ShopServer.live("7").get("liveStatus"));
		live.pause().stop().destroy();
		// Once the room has ended, the viewer's tap opens the recorded mp4 instead of the live
		// stream.
		assertEquals("http://www.playback.example/down/video/7.mp4", viewerPlays(R.id.playback_PLVideoView));
	}

	@Test
	public void thePhoneLiveWithoutAValidPublishUrlOpensAndClosesWithoutACrash() {
		start(R.id.phoneBtn);
		Intent phone = started();
		// Each pass puts a null or a space-containing publish URL into the reused Intent and runs
		// the whole lifecycle. The test passes when no exception is thrown.
		for (String url : new String[] { null, "rtmp://live example/7" }) {
			GetLiveCheckResponse live = (GetLiveCheckResponse) phone.getSerializableExtra("liveData");
			live.setLiveUrl(url);
			phone.putExtra("liveData", live);
			Robolectric.buildActivity(SWCameraStreamingActivity.class, phone).setup().pause().stop().destroy();
		}
		RongIMClient.getInstance().logout();
	}

	@Test
	public void aStreamAlreadyOnOrACameraOffStopsTheStart() {
		// A connected phone stream 0 blocks a phone start, and a disconnected camera stream 1
		// blocks a camera start. Each shows its toast, and no screen is started.
		ShopServer.setLiveStream("7", "0", "connected");
		ShopServer.setLiveStream("7", "1", "disconnected");
		start(R.id.phoneBtn);
		Wait.until(() -> "已有设备手机直播中，请先关闭正在直播的直播间".equals(ShadowToast.getTextOfLatestToast()));
		start(R.id.cameraBtn);
		Wait.until(() -> "你可能未安装摄像头，或者摄像头未打开。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(screen).peekNextStartedActivity());
	}
}
