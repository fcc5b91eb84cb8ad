/*
 * Runs the live-gift payment flow for both pay ways. The pay-style screen, opened with the extras
 * PlayLive passes, places a gift order on the local server and starts the matching payment screen.
 * That screen reports failure in the test environment, and the order is left unpaid.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.pay.demo.ZfbGiftPayActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;
import com.example.bigkewei.wxapi.WxGiftPayActivity;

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
public class GiftPayTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		// The member id is written to these preferences before onCreate runs again, so the order
		// carries member 10001.
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
	}

	/** Opens the pay-style screen as PlayLive does, taps one way and returns the payment screen it starts. */
	private Intent choose(int way) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), SelectPayStyleActivity.class);
		it.putExtra("giftId", "2");
		// Orders three of gift 2, which the server prices at 30 in total.
		it.putExtra("giftNum", "3");
		it.putExtra("liveId", "88");
		SelectPayStyleActivity screen = Robolectric.buildActivity(SelectPayStyleActivity.class, it).setup().get();
		screen.findViewById(way).performClick();
		// The screen finishes after the order request returns and the next screen is started.
		Wait.until(() -> screen.isFinishing());
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void alipayGiftOrderReachesServerAndStaysUnpaid() {
		Intent pay = choose(R.id.zfbLayout);
		// Choosing Alipay also sets this static field to "1".
		assertEquals("1", IApplication.ZFUTAOST);
		Map<String, Object> order = ShopServer.giftOrders().get(0);
		assertEquals("10001", order.get("memberId"));
		assertEquals("88", order.get("liveId"));
		assertEquals("1", order.get("payWay"));
		assertEquals(30, order.get("payAmount"));

		Activity zfb = Robolectric.buildActivity(ZfbGiftPayActivity.class, pay).setup().get();
		Wait.until(() -> zfb.isFinishing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(IApplication.getInstance().isPaySuccess());
		// The order stays in state "0" because the payment did not complete.
		assertEquals("0", ShopServer.giftOrders().get(0).get("state"));
	}

	@Test
	public void wechatGiftOrderReachesServerAndStaysUnpaid() {
		Intent pay = choose(R.id.weChatLayout);
		assertEquals("2", ShopServer.giftOrders().get(0).get("payWay"));

		Activity wx = Robolectric.buildActivity(WxGiftPayActivity.class, pay).setup().get();
		// The WeChat screen closes during setup itself, with no waiting, and shows a toast asking
		// for WeChat to be installed.
		assertTrue(wx.isFinishing());
		assertEquals("支付失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(IApplication.getInstance().isPaySuccess());
	}
}
