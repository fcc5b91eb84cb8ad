/*
 * Tests the balance centre for member 10001. The first test waits for the server balance to
 * replace the 0.00 carried in the starting bundle, then opens the balance log. The second follows
 * a 100 top-up through RechargeCenter to the Alipay demo screen, where the payment fails and the
 * balance is left as it was.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.RechargeCenterItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** P_AdminCenter is started by nothing in the app: it is started here with the "bd"{ye} it reads. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

	/**
	 * Built in setUp before every test, so each test begins on a screen that has already asked for
	 * its data.
	 */
	private P_AdminCenter centre;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), P_AdminCenter.class);
		Bundle bd = new Bundle();
		bd.putString("ye", "0.00");
		intent.putExtra("bd", bd);
		centre = Robolectric.buildActivity(P_AdminCenter.class, intent).setup().get();
	}

	private static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBalanceAndItsLogNewestFirst() {
		// 100.00 comes from the server and not from the "ye" extra of 0.00 set above.
		Wait.until(() -> text(centre.getWindow().getDecorView(), R.id.tv_mony).equals("100.00"));
		centre.findViewById(R.id.re_2).performClick();
		YeList log = Robolectric.buildActivity(YeList.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		LinearLayout rows = (LinearLayout) log.findViewById(R.id.ly_addview);
		// Newest first: the -50.00 payment row comes before the +150.00 top-up, whose balance of
		// 150.00 minus 50.00 gives the 100.00 shown.
		Wait.until(() -> rows.getChildCount() == 2);
		assertEquals("余额支付", text(rows.getChildAt(0), R.id.tv_title));
		assertEquals("-50.00", text(rows.getChildAt(0), R.id.tv_money));
		assertEquals("+150.00", text(rows.getChildAt(1), R.id.tv_money));
		assertEquals("余额:150.00", text(rows.getChildAt(1), R.id.tv_balance));
	}

	@Test
	public void topUpGoesToAlipayWhichAnswersUnpaidAndLeavesTheBalance() {
		centre.findViewById(R.id.re_1).performClick();
		RechargeCenter recharge = Robolectric.buildActivity(RechargeCenter.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		// Row 1 of the option list is the 100 top-up.
		RechargeCenterItem row = (RechargeCenterItem) ((LinearLayout) recharge.findViewById(R.id.ly_addview)).getChildAt(1);
		assertEquals("充值100元", row.tv_content.getText().toString());
		row.getBtn_go().performClick();

		Intent pay = shadowOf(recharge).getNextStartedActivity();
		assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
		// Tapping go records "1" in IApplication.ZFUTAOST before Alipay starts.
		assertEquals("1", IApplication.ZFUTAOST);
		PayDemoActivity alipay = Robolectric.buildActivity(PayDemoActivity.class, pay).setup().get();
		assertEquals("100", text(alipay.getWindow().getDecorView(), R.id.product_price));
		// pay is called directly, with a null view.
		alipay.pay(null);
		Wait.until(() -> alipay.isFinishing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNotEquals(9000, IApplication.zfberrCode);
		// The failed payment leaves the stored balance at 100.00.
		assertEquals("100.00", ShopServer.member("10001").get("balance"));
	}
}
