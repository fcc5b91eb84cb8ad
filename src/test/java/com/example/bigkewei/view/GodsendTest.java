/*
 * Walks the grab screens: the my-grabs list with its two tabs, the quantity picker, the grab hall
 * grid and two web pages. Each test builds a screen, clicks rows or buttons, and uses next() to
 * check which screen class each click starts.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GodsendTest {

	/**
	 * Takes the next started Intent, or returns null when the click started nothing.
	 */
	private static String next(Activity from) {
		Intent it = shadowOf(from).getNextStartedActivity();
		return it == null ? null : it.getComponent().getClassName();
	}

	private static View row(ListView list, int position) {
		// Measuring with spec 0 (unspecified) and a 4000-pixel-tall layout turns the tested rows
		// into children. Child index matches adapter position because the list starts at the top.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position);
	}

	@Test
	public void myGrabsListBothKindsAndOpenTheirScreens() {
		MyGodsend screen = Robolectric.buildActivity(MyGodsend.class).setup().get();
		ListView mine = (ListView) screen.findViewById(R.id.list_mygodsend);
		assertEquals(5, mine.getAdapter().getCount());

		View cancelled = row(mine, 0);
		TextView again = (TextView) cancelled.findViewById(R.id.tv5_godsend);
		// A cancelled grab offers 再次参与, which opens the goods screen again.
		assertEquals("已取消", ((TextView) cancelled.findViewById(R.id.tv4_godsend)).getText().toString());
		assertEquals("再次参与", again.getText().toString());
		again.performClick();
		assertEquals(Godsend_Goods.class.getName(), next(screen));

		row(mine, 1).findViewById(R.id.tv51_godsend).performClick();
		assertEquals(MyGodsendPay.class.getName(), next(screen));

		// A plain row click, unlike the row's buttons, opens the single-grab screen.
		mine.performItemClick(row(mine, 2), 2, 2);
		assertEquals(OneGodsend.class.getName(), next(screen));

		// The records tab hides the my-grabs list and shows the joined list in its place.
		screen.findViewById(R.id.tv_godsend_records).performClick();
		ListView joined = (ListView) screen.findViewById(R.id.list_grab);
		assertEquals(View.GONE, mine.getVisibility());
		assertEquals(View.VISIBLE, joined.getVisibility());
		assertEquals(9, joined.getAdapter().getCount());
		joined.performItemClick(row(joined, 0), 0, 0);
		assertEquals(OneGodsend.class.getName(), next(screen));

		OneGodsend one = Robolectric.buildActivity(OneGodsend.class).setup().get();
		one.findViewById(R.id.tv_onejoin).performClick();
		assertEquals(Godsend_Goods.class.getName(), next(one));
	}

	@Test
	public void grabQuantityStaysWithinOneAndTwentyTwoAndPicksSetIt() {
		Godsend_Goods screen = Robolectric.buildActivity(Godsend_Goods.class).setup().get();
		TextView num = (TextView) screen.findViewById(R.id.tv_num_godsend);
		View minus = screen.findViewById(R.id.img_godsend_delete);
		View plus = screen.findViewById(R.id.img_godsend_add);
		assertEquals("http://www.diy-mall.example/webactivity/mall/diy.html",
				shadowOf((WebView) screen.findViewById(R.id.godsend_webView)).getLastLoadedUrl());

		// Minus does not go below 1.
		minus.performClick();
		assertEquals("1", num.getText().toString());

		screen.findViewById(R.id.tv_20).performClick();
		assertEquals("20", num.getText().toString());
		// The 20 quick pick shows its highlighted view while the count is 20.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_20red).getVisibility());
		plus.performClick();
		plus.performClick();
		plus.performClick();
		// Three presses from 20 stop at 22, the cap, and show a toast. The highlight goes once the
		// count leaves 20.
		assertEquals("22", num.getText().toString());
		assertEquals("达到上限了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.tv_20red).getVisibility());

		screen.findViewById(R.id.tv_5black).performClick();
		assertEquals("5", num.getText().toString());
		// After minus the count leaves 5, and the tv_5black view is visible.
		minus.performClick();
		assertEquals("4", num.getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_5black).getVisibility());

		screen.findViewById(R.id.btn_godsend_go).performClick();
		assertEquals(MyGodsendPay.class.getName(), next(screen));
	}

	@Test
	public void grabHallShowsItsTitleAndCellsAndItsPageCloses() {
		Bundle bd = new Bundle();
		bd.putString("title", "一元抢宝");
		// The title comes from the "title" entry of the "bundle" extra.
		Godsend hall = Robolectric.buildActivity(Godsend.class,
				new Intent().putExtra("bundle", bd)).setup().get();
		assertEquals("一元抢宝", ((TextView) hall.findViewById(R.id.tv_godsend_title)).getText().toString());
		GridView grid = (GridView) hall.findViewById(R.id.gv_godsend);
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(null, 3, 3);
		assertEquals(Godsend_Goods.class.getName(), next(hall));

		GodsendWebview page = Robolectric.buildActivity(GodsendWebview.class).setup().get();
		assertEquals("http://www.lottery-mall.example/webactivity/mall/duobao.html",
				shadowOf((WebView) page.findViewById(R.id.godsendwebview)).getLastLoadedUrl());
		// The back view finishes the web page screen.
		page.findViewById(R.id.godsendwebview_back).performClick();
		assertTrue(page.isFinishing());
	}
}
