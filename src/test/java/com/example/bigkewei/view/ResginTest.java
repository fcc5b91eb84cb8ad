/*
 * Registration tests against ShopServer. register() fills the form in the order the screen needs:
 * phone, request the SMS code, wait for the sent toast, then code, password and referrer, then
 * submit. One test opens registration from the login screen, checks the new member and the
 * coupons, then returns the result and logs in as the new member. The other is refused for a wrong
 * code and for an unknown referrer, then succeeds with the referrer given as a phone number.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.EditText;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;
import com.example.bigkewei.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResginTest {

	private static final String PHONE = "13900000002";

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Asks for the SMS code for PHONE, then fills code, password and referrer and presses 注册. */
	private static void register(Resgin screen, String code, String referrer) {
		((EditText) screen.findViewById(R.id.edit_id)).setText(PHONE);
		screen.findViewById(R.id.btn_getyzm).performClick();
		// The code is read from the server only after the sent toast, so the one typed is the code
		// that was just issued. A null code means "use the server's code"; any other string is
		// typed as is.
		Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) screen.findViewById(R.id.edit_yzm)).setText(code == null ? ShopServer.smsCode(PHONE) : code);
		((EditText) screen.findViewById(R.id.edit_newpwd)).setText("abc123");
		((EditText) screen.findViewById(R.id.edit_sharednum)).setText(referrer);
		screen.findViewById(R.id.btn_register).performClick();
	}

	@Test
	public void registersFromLoginScreenThenTheNewPhoneLogsIn() {
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		login.findViewById(R.id.tv_register).performClick();
		// The Resgin intent is the one the login screen actually started for a result, so
		// registration gets the same extras the app passes.
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		Resgin screen = Robolectric.buildActivity(Resgin.class, started.intent).setup().get();
		register(screen, null, "20002");
		Wait.until(() -> screen.isFinishing());
		// After the reset the new member is 10003, and the referrer code 20002 is stored on it.
		assertEquals("20002", ShopServer.member("10003").get("referrer"));
		// The referrer, member 10002, and the new member 10003 each receive a type-303 coupon as
		// their first.
		assertEquals("303 303", ShopServer.coupons("10002").get(0).get("bonusTypeId") + " " + ShopServer.coupons("10003").get(0).get("bonusTypeId"));

		Intent result = shadowOf(screen).getResultIntent();
		// The registration result is handed back to the login screen before the login button is
		// pressed, so the login uses what registration returned.
		shadowOf(login).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
		login.findViewById(R.id.btn_login).performClick();
		Wait.until(() -> login.isFinishing());
		assertEquals("10003", IApplication.memberId);
	}

	@Test
	public void serverRefusesWrongCodeAndUnknownReferrerThenTakesTheReferrersPhone() {
		Resgin screen = Robolectric.buildActivity(Resgin.class).setup().get();
		register(screen, "x", "");
		// The wrong code "x" is refused with the server's message, and the screen stays open.
		Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		register(screen, null, "13700000000");
		Wait.until(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// Neither refused attempt created member 10003.
		assertNull(ShopServer.member("10003"));
		// A referrer phone number works in place of a member code; it again leads to member 10002,
		// who gets the 303 coupon.
		register(screen, null, "13800000002");
		Wait.until(() -> screen.isFinishing());
		assertEquals("303 303", ShopServer.coupons("10002").get(0).get("bonusTypeId") + " " + ShopServer.coupons("10003").get(0).get("bonusTypeId"));
	}
}
