/*
 * Drives the home screen against the local shop server and checks what it shows and what it
 * starts. Setup opens the screen and waits for its network load. Helpers then tap a banner, a card
 * or a grid cell, and opened() reduces the started Intent to a short string naming the screen and
 * its bundle entries. Other helpers read the flash-sale countdown digits, so tests can step
 * Robolectric's main looper by set durations and compare.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.banner.CycleViewPager;
import com.example.bigkewei.custom.firstpageitem.Acvity_Pay_Item;
import com.example.bigkewei.mode.Quickly_Buy_Mode;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (FirstPage, started by Paging's first tab): its banners and cards from the stand-in server, and what each opens. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	private FirstPage home;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		home = Robolectric.buildActivity(FirstPage.class, new Intent(RuntimeEnvironment.getApplication(), FirstPage.class)).setup().get();
		// The home page's sections fill in after the server answers, and one child in the
		// quick-buy section marks that load as done.
		Wait.until(() -> home.findViewById(R.id.ly_quickbuy) != null && ((ViewGroup) home.findViewById(R.id.ly_quickbuy)).getChildCount() == 1);
	}

	/** The screen and bundle ("bd", "date", "bundle") the last tap started, as "Screen key=value ...". */
	private String opened() {
		Intent i = shadowOf(home).getNextStartedActivity();
		// The greedy pattern drops everything up to the last dot, so both full and leading-dot
		// short names become the bare class name.
		StringBuilder s = new StringBuilder(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		for (String key : new String[] {"bd", "date", "bundle"}) {
			Bundle b = i.getBundleExtra(key);
			// Keys are sorted so the string does not depend on Bundle iteration order. A missing
			// bundle adds nothing.
			for (String k : b == null ? new java.util.TreeSet<String>() : new java.util.TreeSet<String>(b.keySet())) {
				s.append(' ').append(key).append('.').append(k).append('=').append(b.get(k));
			}
		}
		return s.toString();
	}

	/** Shows banner n (1 = the first real one) of a carousel and taps it. */
	private void tapBanner(int fragment, int n) {
		ViewPager pager = (ViewPager) ((CycleViewPager) home.getFragmentManager().findFragmentById(fragment)).getView().findViewById(R.id.viewPager);
		// Jumping without animation makes the scroll position final before layout.
		pager.setCurrentItem(n, false);
		// An explicit measure and layout at 480 by 240 give the pages real left edges, so the page
		// whose left edge equals the scroll offset is the one on screen.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 240);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
	}

	/** The flash sale's countdown as shown: day, hour, minute and second digits. */
	private static int secondsLeft(View card) {
		int[] ids = {R.id.tv_day1, R.id.tv_day2, R.id.tv_h1, R.id.tv_h2, R.id.tv_m1, R.id.tv_m2, R.id.tv_s1, R.id.tv_s2};
		// These are the place values of the digits: tens of days 10×86400, days 86400, tens of
		// hours 36000, and so on down to seconds. Digits 0,0,0,1,0,0,0,0 give 3600. Empty digits
		// count as zero.
		int[] weights = {864000, 86400, 36000, 3600, 600, 60, 10, 1};
		int s = 0;
		for (int i = 0; i < ids.length; i++) {
			String d = ((TextView) card.findViewById(ids[i])).getText().toString();
			s += d.isEmpty() ? 0 : Integer.parseInt(d) * weights[i];
		}
		return s;
	}

	/** The flash sale's countdown as shown, "hh:mm:ss". */
	private static String clock(View card) {
		// Zeros mark where a colon goes, and the day digits are left out.
		int[] ids = {R.id.tv_h1, R.id.tv_h2, 0, R.id.tv_m1, R.id.tv_m2, 0, R.id.tv_s1, R.id.tv_s2};
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(id == 0 ? ":" : ((TextView) card.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** A quick-buy card built as FirstPage builds one from the home page's list_quickly_buy entry, added to the quick-buy section. */
	private View quickBuyCard(String hours, String minutes) {
		// Days and seconds are zero, so the hours and minutes passed in set the whole start time.
		Quickly_Buy_Mode mode = new Quickly_Buy_Mode();
		mode.setActivityId("401");
		mode.setGoodsName("蓝牙耳机");
		mode.setPic("");
		mode.setNewPrice("159.00");
		mode.setOldPrice("199.00");
		mode.setStock("5");
		mode.setDayNum("0");
		mode.setHourNum(hours);
		mode.setMinuteNum(minutes);
		mode.setSecondNum("0");
		View card = new Acvity_Pay_Item(home, mode, "", "限时抢购", null);
		((ViewGroup) home.findViewById(R.id.ly_quickbuy)).addView(card);
		return card;
	}

	@Test
	public void quickBuyCountdownRefillsTheDigitsBelowAndPausesWhileOffScreen() {
		View oneHour = quickBuyCard("1", "0"), tenHours = quickBuyCard("10", "0"), tenMinutes = quickBuyCard("0", "10");
		View offScreen = quickBuyCard("1", "0");
		// Runs the first tick of each countdown: one hour drops to 00:59:59, ten hours borrows to
		// 09:59:59 and ten minutes drops to 00:09:59.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:59:59", clock(oneHour));
		assertEquals("09:59:59", clock(tenHours));
		assertEquals("00:09:59", clock(tenMinutes));

		ViewGroup quick = (ViewGroup) home.findViewById(R.id.ly_quickbuy);
		String shown = clock(offScreen);
		quick.removeView(offScreen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// While the card is detached its digits do not change.
		assertEquals(shown, clock(offScreen));
		quick.addView(offScreen);
		shadowOf(Looper.getMainLooper()).idle();
		// Once reattached it shows 00:59:59 minus the three seconds idled, so the countdown kept
		// time and only its display stopped.
		assertEquals("00:59:56", clock(offScreen));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After two more seconds it matches the card that never left, since both are five seconds
		// past 00:59:59.
		assertEquals(clock(oneHour), clock(offScreen));
		assertEquals("00:59:54", clock(offScreen));
	}

	@Test
	public void bannersOpenTheirPages() {
		tapBanner(R.id.fragment_cycle_viewpager_content, 1);
		assertEquals("AcvitityShare bd.dec=一元也能抢好货 bd.title=一元抢宝 bd.url=http://www.shop.example/webactivity/mall/duobao.html", opened());
		tapBanner(R.id.fragment_cycle_viewpager_content, 2);
		assertEquals("XSQG_List bd.activityid=401 bd.title=限时抢购", opened());
		tapBanner(R.id.fragment_cycle_viewpager_content, 3);
		assertEquals("AddBanner bd.title=抢宝商品 bd.url=http://www.shop.example/webactivity/mall/diy.html", opened());
		tapBanner(R.id.fragment_cycle_viewpager_content_middle, 1);
		// The middle carousel's first banner puts its extras under "bundle" rather than "bd".
		assertEquals("AddBannerMiddle bundle.title=抢宝商品 bundle.url=http://www.shop.example/webactivity/mall/diy.html", opened());
		tapBanner(R.id.fragment_cycle_viewpager_content_middle, 2);
		assertEquals("ZxtmList bd.activityid=402", opened());
	}

	@Test
	public void cardsShowTheSalesAndOpenTheirLists() {
		ViewGroup quick = (ViewGroup) home.findViewById(R.id.ly_quickbuy);
		assertEquals("蓝牙耳机", ((TextView) quick.findViewById(R.id.tv_maintitle)).getText().toString());
		quick.getChildAt(0).performClick();
		// The card and the grid cell below it both open the flash-sale list with activity id 0.
		assertEquals("XSQG_List bd.activityid=0", opened());
		// The first page of the card's inner pager is a GridView, and its adapter builds cell 0 so
		// the cell's layout can be clicked.
		GridView page = (GridView) ((ViewGroup) quick.findViewById(R.id.midViewPager)).getChildAt(0);
		page.getAdapter().getView(0, null, page).findViewById(R.id.layout).performClick();
		assertEquals("XSQG_List bd.activityid=0", opened());
		int left = secondsLeft(quick);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds on the main looper take exactly three seconds off the shown countdown.
		assertEquals(left - 3, secondsLeft(quick));

		((ViewGroup) home.findViewById(R.id.ly_kindlist)).getChildAt(1).performClick();
		assertEquals("ContentList bundle.johnTypeId=2", opened());

		ViewGroup box = (ViewGroup) home.findViewById(R.id.ly_boxpay);
		GridView gv = (GridView) box.findViewById(R.id.gv);
		assertEquals(3, gv.getAdapter().getCount());
		// Passes no view, only position 0. The Intent's id joins the goods page address and the
		// goods id with a comma.
		gv.performItemClick(null, 0, 0);
		assertEquals("GoodsDetail date.id=http://www.shop.example/mall/goods.html,2001", opened());
		box.findViewById(R.id.frame).performClick();
		assertEquals("ZxtmList bd.activityid=0", opened());

		((ViewGroup) home.findViewById(R.id.ly_today_pur).findViewById(R.id.ly_todaylist)).getChildAt(0).performClick();
		assertEquals("GoodsDetail date.id=http://www.shop.example/mall/goods.html,2003", opened());

		home.findViewById(R.id.ly_room).findViewById(R.id.frame).performClick();
		assertEquals("MZ_AllList", opened());
	}

	@Test
	public void pullingReloadsEachSectionOnceAndSearchOpensHotSearch() {
		ViewGroup quick = (ViewGroup) home.findViewById(R.id.ly_quickbuy), today = (ViewGroup) home.findViewById(R.id.ly_today_pur);
		View card = quick.getChildAt(0), picks = today.getChildAt(0);
		View pull = home.findViewById(R.id.pull_addview);
		// Sends two gestures to the pull view, each made of down, move and up events at x 10. Both
		// are pressed at y 300; the first drags down 200 and the second drags up 200.
		for (int dy : new int[] {200, -200}) {
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
				pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 300 + dy, 0));
			}
		}
		// Each of the two sections is rebuilt with one new child that differs from the one held
		// before the pull.
		Wait.until(() -> quick.getChildCount() == 1 && quick.getChildAt(0) != card && today.getChildCount() == 1 && today.getChildAt(0) != picks);
		// The fixed counts check that the reload replaced the rows rather than adding to them.
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.ly_kindlist)).getChildCount());
		assertEquals(4, ((ViewGroup) today.findViewById(R.id.ly_todaylist)).getChildCount());
		home.findViewById(R.id.tv_search).performClick();
		assertEquals("HotSearch", opened());
	}

	@Test
	public void recommendedLivesOpenTheTrailerOrTheLiveRoom() {
		GridView lives = (GridView) home.findViewById(R.id.gv_recommendlive);
		// Position 1 starts the trailer screen at once and passes its title.
		lives.performItemClick(null, 1, 1);
		Intent trailer = shadowOf(home).getNextStartedActivity();
		assertEquals(PlayerTrailer.class.getName(), trailer.getComponent().getClassName());
		assertEquals("明晚八点护肤课", trailer.getStringExtra("livetitle"));
		lives.performItemClick(null, 0, 0);
		// The live room starts only after a later callback, so the test waits. Peek leaves the
		// Intent for the next line to take.
		Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent room = shadowOf(home).getNextStartedActivity();
		assertEquals(PlayLive.class.getName(), room.getComponent().getClassName());
		assertEquals("7", room.getBundleExtra("bundle").getString("liveid"));
	}
}
