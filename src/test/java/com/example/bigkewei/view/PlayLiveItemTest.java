/*
 * Tests of the live-room list. setUp opens the screen as a guest and waits until its two rows are
 * built. title and labels read a row's title and its visible state labels, and open taps a row and
 * takes the Intent it starts. The tests check which screen each room state opens and what extras
 * it gets. A member's entry carries chat id, name and picture, and a room ended on the server
 * after the list loaded is refused. A pull-down rebuilds the rows from the server.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mygridview.HorizontalListView;
import com.example.bigkewei.refresh.PullToRefreshScrollView;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayLiveItemTest {

	private PlayLiveItem screen;
	private LinearLayout rows;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "";
		screen = Robolectric.buildActivity(PlayLiveItem.class).setup().get();
		rows = (LinearLayout) screen.findViewById(R.id.list_dl);
		// Rows are added asynchronously after the list loads, so the test waits for the expected
		// count.
		Wait.until(() -> rows.getChildCount() == 2);
	}

	private String title(int i) {
		return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_livetitle)).getText().toString();
	}

	/** The state labels the row shows. */
	private String labels(int i) {
		String s = "";
		for (int id : new int[] { R.id.tv_trailer1, R.id.tv_trailer2, R.id.tv_trailerBack }) {
			TextView t = (TextView) rows.getChildAt(i).findViewById(id);
			// Hidden labels add nothing, so the result is only the labels that are shown, joined
			// with no gaps.
			s += t.getVisibility() == View.VISIBLE ? t.getText() : "";
		}
		return s;
	}

	private Intent open(int i) {
		rows.getChildAt(i).performClick();
		// peek leaves the Intent in place, so the wait does not use it up; getNextStartedActivity
		// then takes it.
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void guestOpensTheLiveRoomTheTrailerAndThePlaybackOfTheChosenCategory() {
		assertEquals("明晚八点护肤课 春季新品试妆", title(0) + " " + title(1));
		assertEquals("预告 直播中", labels(0) + " " + labels(1));
		Intent trailer = open(0);
		assertEquals(PlayerTrailer.class.getName(), trailer.getComponent().getClassName());
		assertEquals("明晚八点护肤课", trailer.getStringExtra("livetitle"));

		Intent live = open(1);
		assertEquals(PlayLive.class.getName(), live.getComponent().getClassName());
		Bundle b = live.getBundleExtra("bundle");
		// Both values are checked in one string, so a failure shows the pair.
		assertEquals("7 rtmp://live.example/live/7", b.getString("liveid") + " " + b.getString("path"));

		HorizontalListView types = (HorizontalListView) screen.findViewById(R.id.horizontal_live);
		// Position 1 in the category strip is the second category, which holds one playback room.
		types.performItemClick(null, 1, 1);
		// Checking the title as well as the count keeps the test from reading a row left over from
		// the old list.
		Wait.until(() -> rows.getChildCount() == 1 && title(0).equals("春装搭配回放"));
		Intent playback = open(0);
		assertEquals(PlayBackActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals("http://www.playback.example/down/video/9.mp4", playback.getStringExtra("playbackAddr"));
	}

	@Test
	public void aMemberEntersWithChatIdAndPictureAndARoomThatEndedMeanwhileIsRefused() {
		IApplication.memberId = "10001";
		// A new screen is built because the one from setUp was created while the member id was
		// still empty.
		screen = Robolectric.buildActivity(PlayLiveItem.class).setup().get();
		rows = (LinearLayout) screen.findViewById(R.id.list_dl);
		Wait.until(() -> rows.getChildCount() == 2);
		Bundle b = open(1).getBundleExtra("bundle");
		// The chat id is six digits (first one non-zero) followed by the member id 10001.
		assertTrue(b.getString("userIda").matches("[1-9][0-9]{5}10001"));
		assertEquals("小美 http://www.shop.example/down/img/member.png", b.getString("name") + " " + b.getString("pic"));

		// The room's status changes on the server only after the list has loaded, so the row still
		// looks live.
		ShopServer.setLiveStatus("7", 0);
		rows.getChildAt(1).performClick();
		// The refusal comes from a check made when the row is tapped, and it can arrive later, so
		// the test waits.
		Wait.until(() -> "直播间人数超过上限, 不可以进入直播间!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aPullDownReloadsTheCategoryAndAnEndedRoomOpensItsPlayback() {
		// The status changes before the pull, so the reload sees room 7 as ended.
		ShopServer.setLiveStatus("7", 0);
		PullToRefreshScrollView pull = (PullToRefreshScrollView) screen.findViewById(R.id.pull_addview);
		pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Down at y 0 and up at y 400, a 400-pixel downward drag, which the view takes as a pull
		// to refresh.
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
		// The old first row is kept so the wait can tell rebuilt rows from the original ones.
		final View before = rows.getChildAt(0);
		Wait.until(() -> rows.getChildCount() == 2 && rows.getChildAt(0) != before);
		assertEquals(PlayBackActivity.class.getName(), open(1).getComponent().getClassName());
	}
}
