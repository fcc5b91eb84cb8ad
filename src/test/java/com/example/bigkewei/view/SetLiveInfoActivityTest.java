/*
 * Tests the room-settings screen. start() builds it with every extra that room 7's settings row
 * passes. The first screen edits the title, address and time, saves, and the test checks
 * ShopServer's room record. A second screen with a blank title is refused locally and the stored
 * record stays as it was.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.EditText;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SetLiveInfoActivityTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Started as AnchorActivity's live-settings row starts it, for the anchor's room 7. */
	private SetLiveInfoActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLiveInfoActivity.class);
		intent.putExtra("liveId", "7");
		// The extras cover every field the screen reads, so the untouched fields are also sent on
		// save.
		intent.putExtra("year", 0);
		intent.putExtra("liveTitle", "春季新品试妆");
		intent.putExtra("liveTime", "3月1日 20:00");
		intent.putExtra("livepic", "http://www.shop.example/down/img/live7.png");
		intent.putExtra("liveTypeId", "1");
		intent.putExtra("liveSubTitle", "新品口红现场试色");
		intent.putExtra("liveMemo", "欢迎来到直播间");
		intent.putExtra("liveAddress", "杭州");
		return Robolectric.buildActivity(SetLiveInfoActivity.class, intent).setup().get();
	}

	@Test
	public void savesTheRoomsSettingsAndRefusesAnEmptyTitle() {
		final SetLiveInfoActivity screen = start();
		// The form is pre-filled from the extras.
		assertEquals("春季新品试妆", ((EditText) screen.findViewById(R.id.liveTitleEt)).getText().toString());
		((EditText) screen.findViewById(R.id.liveTitleEt)).setText("夏季防晒直播");
		((EditText) screen.findViewById(R.id.liveAddressEt)).setText("苏州");
		((EditText) screen.findViewById(R.id.liveTimeEt)).setText("2026-03-06 19:30");
		screen.findViewById(R.id.saveBtn).performClick();
		// The screen finishes only after the save succeeds, so the test waits for it before
		// reading the server.
		Wait.until(() -> screen.isFinishing());
		Map<String, Object> live = ShopServer.live("7");
		assertEquals("夏季防晒直播 苏州 2026-03-06 19:30", live.get("liveTitle") + " " + live.get("liveAddress") + " " + live.get("liveTime"));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		SetLiveInfoActivity again = start();
		((EditText) again.findViewById(R.id.liveTitleEt)).setText(" ");
		again.findViewById(R.id.saveBtn).performClick();
		// The toast is checked without a wait, because the refusal comes before any request.
		assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		assertEquals("夏季防晒直播", ShopServer.live("7").get("liveTitle"));
		// The map read after the first save shows that the subtitle and memo from the extras were
		// saved even though they were never edited.
		assertEquals("新品口红现场试色 欢迎来到直播间", live.get("liveSubTitle") + " " + live.get("liveMemo"));
	}
}
