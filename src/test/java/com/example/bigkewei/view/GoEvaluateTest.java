/*
 * Opens the rating screen from an order line's rate button and submits ratings made of chosen tag
 * words and a row of stars. One test checks the fields the server stores. The other checks the two
 * local checks, words before stars, and that the server refuses a second rating of the same goods
 * in the same order.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.OrderListDetailItem;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoEvaluateTest {

	private GoEvaluate screen;
	private ViewGroup tags;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		// Re-running onCreate makes the application read member 10001 from the preferences.
		app.onCreate();
		// The order line's "去评价" builds the Intent.
		Activity order = Robolectric.buildActivity(Activity.class).setup().get();
		// The goods id 2001 and order id 501 given here are the ones that reach the server in the
		// rating.
		OrderListDetailItem item = new OrderListDetailItem(order, "", "纯棉T恤", "1", "59.00", true, "0", "2001", "501");
		item.findViewById(R.id.tv_evalyate).performClick();
		Intent it = shadowOf(order).getNextStartedActivity();
		screen = Robolectric.buildActivity(GoEvaluate.class, it).setup().get();
		tags = (ViewGroup) screen.findViewById(R.id.flowlayout);
		// The four tag words arrive from the server after setup.
		Wait.until(() -> tags.getChildCount() == 4);
	}

	@Test
	public void starsAndChosenWordsAreStoredByTheServer() {
		tags.getChildAt(0).performClick();
		tags.getChildAt(2).performClick();
		// The first row of stars: ticking the third ticks the two before it.
		((CheckBox) screen.findViewById(2)).setChecked(true);
		// Calls the submit handler directly, with no View.
		screen.getpost(null);
		Wait.until(() -> screen.isFinishing());
		assertEquals("评论成功~", ShadowToast.getTextOfLatestToast());

		Map<String, String> rating = ShopServer.ratings().get(0);
		assertEquals("10001", rating.get("memberId"));
		assertEquals("2001", rating.get("goodsId"));
		assertEquals("501", rating.get("ordersId"));
		assertEquals("质量很好|服务周到", rating.get("content"));
		// Tags 0 and 2 map to clause ids 1 and 3. Both the words and the ids are joined with "|".
		assertEquals("1|3", rating.get("clauseIds"));
		assertEquals("3", rating.get("stars"));
	}

	@Test
	public void needsWordsAndStarsAndRatesAGoodOfAnOrderOnce() {
		screen.getpost(null);
		assertEquals("请选择评价内容", ShadowToast.getTextOfLatestToast());
		tags.getChildAt(1).performClick();
		screen.getpost(null);
		assertEquals("请完成星级评价", ShadowToast.getTextOfLatestToast());
		// Neither refused submit reached the server.
		assertTrue(ShopServer.ratings().isEmpty());

		((CheckBox) screen.findViewById(4)).setChecked(true);
		screen.getpost(null);
		Wait.until(() -> screen.isFinishing());
		// Opens the screen again with the same Intent, so it rates the same goods of the same
		// order a second time.
		GoEvaluate again = Robolectric.buildActivity(GoEvaluate.class, screen.getIntent()).setup().get();
		ViewGroup againTags = (ViewGroup) again.findViewById(R.id.flowlayout);
		Wait.until(() -> againTags.getChildCount() == 4);
		againTags.getChildAt(0).performClick();
		((CheckBox) again.findViewById(0)).setChecked(true);
		again.getpost(null);
		Wait.until(() -> "该商品已评价".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal keeps the screen open and stores no second rating.
		assertFalse(again.isFinishing());
		assertEquals(1, ShopServer.ratings().size());
	}
}
