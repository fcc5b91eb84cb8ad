/*
 * Robolectric tests for the live list screen, run against the local ShopServer stub. One test taps
 * a live row as a guest, then switches tabs and taps a trailer row. The other builds the screen
 * with the server down and checks the toast it shows. Both depend on static state:
 * IApplication.memberId and the server's data are set before the activity is built, and Wait.until
 * polls until the background loads have landed.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.ListView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mygridview.HorizontalListView;
import com.example.bigkewei.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/** Nothing starts this old live list; it reads no extras. Its rows use 1 = live, 0 = trailer. */
	@Test
	public void aGuestOpensTheRoomAsAnAndroidGuestAndTheTrailer() {
		ShopServer.start();
		// The server is started and reset before setup(), because the list is requested while the
		// activity starts and must see the starting data.
		ShopServer.reset();
		// An empty memberId makes the viewer a guest, which is why the userid passed to PlayLive
		// is expected to begin with "Android".
		IApplication.memberId = "";
		final Player screen = Robolectric.buildActivity(Player.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_live);
		// The list loads in the background, so the test waits for both rows before tapping one.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The room goes live (7) after the list was read; the room-entry check lets the guest in.
		ShopServer.setLiveStatus("8", 7);
		list.performItemClick(null, 0, 0);
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent live = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayLive.class.getName(), live.getComponent().getClassName());
		assertEquals("8", live.getBundleExtra("bundle").getString("liveid"));
		assertTrue(live.getBundleExtra("bundle").getString("userid").startsWith("Android"));
		// Once the room-entry dialog has closed, no second activity has been started, so one tap
		// starts exactly one screen.
		Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		((HorizontalListView) screen.findViewById(R.id.horizontal_live)).performItemClick(null, 1, 1);
		Wait.until(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent trailer = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayerTrailer.class.getName(), trailer.getComponent().getClassName());
		assertEquals("春装搭配回放", trailer.getStringExtra("livetitle"));
	}

	@Test
	public void withTheServerUnreachableAMemberIsToldThereIsNoNetwork() {
		// With the server stopped every request fails, so the screen has to report the error
		// instead of filling the list.
		ShopServer.stop();
		IApplication.memberId = "10001";
		Robolectric.buildActivity(Player.class).setup();
		// Two toasts are expected, and the test checks only the text of the latest.
		Wait.until(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("未检测到网络", ShadowToast.getTextOfLatestToast());
	}
}
