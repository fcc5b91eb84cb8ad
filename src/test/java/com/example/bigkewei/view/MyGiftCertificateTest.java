/*
 * Lists the member's coupons on MyGiftCertificate against the reset local server, in browse mode
 * and in pick mode. Browse mode is opened with isChoose "1" in the "date" Bundle; it shows valid
 * coupons first, switches to expired ones by the second tab and opens a detail screen. Pick mode
 * is selected by the static IApplication.isusebounds flag alone and returns the chosen coupon as
 * the activity result. tearDown clears that flag because it is static and would change later
 * tests.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyGiftItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGiftCertificateTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
	}

	@After
	public void tearDown() {
		IApplication.isusebounds = false;
	}

	private static MyGiftCertificate open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGiftCertificate.class);
		Bundle bd = new Bundle();
		bd.putString("isChoose", "1");
		intent.putExtra("date", bd);
		return Robolectric.buildActivity(MyGiftCertificate.class, intent).setup().get();
	}

	private static LinearLayout rows(MyGiftCertificate screen, int count) {
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.list_dl);
		// Waits for an exact row count, as the rows are added after the server answers.
		Wait.until(() -> list.getChildCount() == count);
		return list;
	}

	@Test
	public void listsValidThenExpiredCouponsAndOpensDetail() {
		MyGiftCertificate screen = open();
		LinearLayout list = rows(screen, 2);
		MyGiftItem second = (MyGiftItem) list.getChildAt(1);
		// The amount is split over two views: tv_1 holds the currency sign and tv_2 the number.
		assertEquals("¥ 50", second.tv_1.getText() + " " + second.tv_2.getText());
		assertEquals("消费满199元可用", second.tv_4.getText().toString());
		// tv_send is visible when opened with isChoose "1".
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_send).getVisibility());

		screen.findViewById(R.id.ly2).performClick();
		// The tab switch replaces the list; waiting on both count and amount proves the expired
		// list, one coupon of 5, has replaced the valid one.
		Wait.until(() -> list.getChildCount() == 1 && ((MyGiftItem) list.getChildAt(0)).tv_2.getText().toString().equals("5"));
		((MyGiftItem) list.getChildAt(0)).getLy_main().performClick();

		Intent detail = shadowOf(screen).getNextStartedActivity();
		MyGiftCertificateDetail d = Robolectric.buildActivity(MyGiftCertificateDetail.class, detail).setup().get();
		assertEquals("针对商品类型使用", ((TextView) d.findViewById(R.id.tv_1)).getText().toString());
		assertEquals("2026-06-30", ((TextView) d.findViewById(R.id.tv_2)).getText().toString());
		assertEquals("无", ((TextView) d.findViewById(R.id.tv_3)).getText().toString());
	}

	@Test
	public void pickModeReturnsTheChosenCouponToItsCaller() {
		IApplication.isusebounds = true;
		// Started without extras; the static flag alone puts the screen in pick mode.
		MyGiftCertificate screen = Robolectric.buildActivity(MyGiftCertificate.class).setup().get();
		((MyGiftItem) rows(screen, 2).getChildAt(0)).getLy_main().performClick();

		ShadowActivity shadow = shadowOf(screen);
		assertTrue(screen.isFinishing());
		// Picking finishes the screen with result code 1 and the coupon's id, price and title, the
		// title being the price after a currency sign.
		assertEquals(1, shadow.getResultCode());
		assertEquals("9001", shadow.getResultIntent().getStringExtra("bonusId"));
		assertEquals("10", shadow.getResultIntent().getStringExtra("boundsprice"));
		assertEquals("¥10", shadow.getResultIntent().getStringExtra("boundstitle"));
	}
}
