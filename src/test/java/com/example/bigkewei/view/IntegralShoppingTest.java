/*
 * Exchanges points for coupons on IntegralShopping against the reset local server. setUp sets the
 * static memberId, opens the screen and waits until its two exchange rows have loaded, so every
 * test starts from loaded rows and 500 points. convert clicks a row's exchange button and confirms
 * in the dialog; the tests then check the shown points, the toast and the member's points and
 * coupons on the server.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.IntegralShoppingItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** IntegralShopping is started by nothing in the app: it is started here as it reads no extras. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingTest {

	private IntegralShopping screen;
	private LinearLayout rows;
	private TextView points;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// Set directly on the static field, which the screen reads in place of the preferences.
		IApplication.memberId = "10001";
		screen = Robolectric.buildActivity(IntegralShopping.class).setup().get();
		rows = (LinearLayout) screen.findViewById(R.id.addview);
		points = (TextView) screen.findViewById(R.id.tv_jf);
		Wait.until(() -> rows.getChildCount() == 2);
	}

	private void convert(int row) {
		((IntegralShoppingItem) rows.getChildAt(row)).getTv_convert().performClick();
		// The confirm dialog opens on the exchange click; nothing is sent until btn_sure is
		// clicked.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_sure).performClick();
	}

	@Test
	public void exchangesPointsForACouponAfterTheConfirm() {
		assertEquals("500", points.getText().toString());
		assertEquals("100", ((IntegralShoppingItem) rows.getChildAt(0)).tv_jf.getText().toString());
		convert(0);
		// 500 minus the row's cost of 100 gives 400, on screen and, below, on the server.
		Wait.until(() -> points.getText().toString().equals("400"));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("400", ShopServer.member("10001").get("integral"));
		// The member starts with four coupons, as the second test checks, so the new one sits at
		// index 4.
		Map<String, Object> coupon = ShopServer.coupons("10001").get(4);
		assertEquals("301", coupon.get("bonusTypeId"));
		assertEquals("1", coupon.get("state"));
	}

	@Test
	public void refusesTooFewPoints() {
		// The second row costs more than the 500 points held, so points and coupons stay
		// unchanged.
		convert(1);
		Wait.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("500", points.getText().toString());
		assertEquals("500", ShopServer.member("10001").get("integral"));
		assertEquals(4, ShopServer.coupons("10001").size());
	}
}
