/*
 * A Robolectric test of PlayBackActivity built with the extras of a recorded room. It waits for
 * the video view to play the playbackAddr URL. It checks that pausing the activity stops playback
 * and resuming restarts it, that the header shows the user name and place, and that the goods
 * button reports that there are no goods. Finally it checks that sharing opens a dialog.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayBackActivityTest {

	@Test
	public void playsTheRecordingSaysThereAreNoGoodsAndShares() {
		ShopServer.start();
		ShopServer.reset();
		// The extras PlayLiveItem puts for a room in playback (status 0).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackActivity.class);
		intent.putExtra("playbackAddr", "http://www.playback.example/down/video/9.mp4");
		intent.putExtra("livetime", "2月20日 20:00");
		intent.putExtra("username", "阿明");
		intent.putExtra("addr", "上海");
		// mediaCodec goes in as a String and liveStreaming as an int; Intent getters fall back to
		// their default when the stored type differs, so these types must match how the screen
		// reads them.
		intent.putExtra("mediaCodec", String.valueOf(0));
		intent.putExtra("liveStreaming", 0);
		intent.putExtra("liveTypeId", "1");
		intent.putExtra("title", "春装搭配回放");
		intent.putExtra("userpic", "http://www.shop.example/down/img/member.png");
		intent.putExtra("liveId", "9");
		ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class, intent).setup();
		PlayBackActivity screen = controller.get();
		final PLVideoTextureView video = (PLVideoTextureView) screen.findViewById(R.id.playback_PLVideoView);
		// Playback starts asynchronously after setup, so the test waits before checking the player
		// state.
		Wait.until(() -> video.isPlaying());
		controller.pause();
		// Work posted by onPause runs before the player is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(video.isPlaying());
		controller.resume();
		// Resuming restarts playback at once, so this assert does not wait.
		assertTrue(video.isPlaying());
		assertEquals("http://www.playback.example/down/video/9.mp4", video.getVideoPath());
		assertEquals("阿明 上海", ((TextView) screen.findViewById(R.id.playback_username)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.playback_location)).getText());

		final View gift = screen.findViewById(R.id.playback_gift);
		// The goods button gets its listener only after the room data loads; clicking earlier
		// would do nothing.
		Wait.until(() -> gift.hasOnClickListeners());
		gift.performClick();
		assertEquals("主播没有设置商品", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.playback_share).performClick();
		// The share dialog may appear after the click returns, so the test waits until it is
		// showing.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
