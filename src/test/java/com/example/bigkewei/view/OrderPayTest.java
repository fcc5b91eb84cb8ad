/*
 * Tests of the payment screens reached after an order is submitted. payIntent packs an
 * ordersubmitMode under "list", and both PayDemoActivity and PayActivity read it. In this runtime
 * both screens answer with a failure toast. YueBuzuZF shows a balance shortfall taken from a "bd"
 * bundle and pays exactly that amount through PayDemoActivity. PayResult pulls the status out of
 * an answer string made of key={value} parts. The static IApplication fields carry state between
 * screens, so setUp resets the two error codes.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.alipay.sdk.pay.demo.PayResult;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.wxapi.PayActivity;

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

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	@Before
	public void setUp() {
		// These are static fields, so they are set before every test; otherwise a value left by an
		// earlier test would be what the asserts see.
		IApplication.zfberrCode = 8;
		IApplication.wxerrCode = 8;
	}

	/** The Intent SureList builds for a submitted order. */
	private static Intent payIntent(Class<?> cls) {
		ordersubmitMode obM = new ordersubmitMode();
		obM.setOrdersId("7");
		obM.setOrdersNum("D20261217007");
		obM.setPayTotals("118.00");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("list", obM);
		intent.putExtras(mBundle);
		return intent;
	}

	@Test
	public void alipayAndWechatStandInsAnswerUnpaid() {
		// ZFUTAOST is set before the screen is built, to the same "1" that the balance test shows
		// YueBuzuZF leaving before it starts this screen.
		IApplication.ZFUTAOST = "1";
		PayDemoActivity zfb = Robolectric.buildActivity(PayDemoActivity.class, payIntent(PayDemoActivity.class)).setup().get();
		// The price shown is the order's payTotals, not a figure the screen works out.
		assertEquals("118.00", ((TextView) zfb.findViewById(R.id.product_price)).getText().toString());
		// The click handler is called directly with a null View; the handler does not use the view
		// here.
		zfb.pay(null);
		// The Alipay answer arrives asynchronously, and the screen finishes after reporting it.
		Wait.until(() -> zfb.isFinishing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNotEquals(9000, IApplication.zfberrCode);

		IApplication.WXTAOST = "1";
		PayActivity wx = Robolectric.buildActivity(PayActivity.class, payIntent(PayActivity.class)).setup().get();
		// The WeChat path reports its failure before pay returns, so the toast is checked with no
		// wait.
		wx.pay(null);
		assertEquals("支付失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
		assertNotEquals(0, IApplication.wxerrCode);
	}

	@Test
	public void shortBalanceShowsTheDifferenceAndPaysItByAlipay() {
		Bundle bundle = new Bundle();
		bundle.putString("diff", "18.0");
		bundle.putString("orderId", "7");
		bundle.putString("ordersNum", "D20261217007");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), YueBuzuZF.class);
		it.putExtra("bd", bundle);
		YueBuzuZF screen = Robolectric.buildActivity(YueBuzuZF.class, it).setup().get();
		// The diff string is shown exactly as given, behind a ¥ sign: "18.0" becomes "¥18.0".
		assertEquals("¥18.0", ((TextView) screen.findViewById(R.id.tv_diff)).getText().toString());

		screen.zfbpay(null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayDemoActivity.class.getName(), next.getComponent().getClassName());
		// The new order carries the shortfall (18.0) as its total, while its id and number stay
		// those of the original order.
		ordersubmitMode order = (ordersubmitMode) next.getExtras().get("list");
		assertEquals("18.0", order.getPayTotals());
		assertEquals("7", order.getOrdersId());
		assertEquals("D20261217007", order.getOrdersNum());
		// zfbpay leaves ZFUTAOST at "1", the value the Alipay test sets before building
		// PayDemoActivity.
		assertEquals("1", IApplication.ZFUTAOST);
	}

	@Test
	public void payResultReadsTheStatusAlipayAnswers() {
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={success=\"true\"}").getResultStatus());
		// The keys may come in any order: here memo comes first, and the status is still found.
		assertEquals("6001", new PayResult("memo={用户取消};resultStatus={6001};result={}").getResultStatus());
	}
}
