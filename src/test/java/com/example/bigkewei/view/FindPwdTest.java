/*
 * Exercises both password-reset screens against the local shop server. Each screen asks for an SMS
 * code, reads the code the server issued for the phone, and submits it with a new password. The
 * login test then signs in with the new password, and the pay-password test checks the value the
 * server stored.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;
import com.example.bigkewei.wxapi.WXEntryActivity;
import com.example.bigkewei.wxapi.WXEntryActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

	private static final String PHONE = "13800000001";

	@Before
	public void setUp() {
		ShopServer.start();
		// Clears server state left by earlier tests.
		ShopServer.reset();
	}

	/** Asks for the SMS code, then fills it and the new password and presses 确定 until the screen closes. */
	private static void reset(Activity screen, String newPwd) {
		((EditText) screen.findViewById(R.id.edit_id)).setText(PHONE);
		screen.findViewById(R.id.btn_getyzm).performClick();
		// The code can only be read from the server once this toast shows that the request went
		// through.
		Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) screen.findViewById(R.id.edit_yzm)).setText(ShopServer.smsCode(PHONE));
		((EditText) screen.findViewById(R.id.edit_newpwd)).setText(newPwd);
		screen.findViewById(R.id.btn_register).performClick();
		Wait.until(() -> screen.isFinishing());
	}

	@Test
	public void resetsLoginPasswordFromLoginScreenThenTheNewOneLogsIn() {
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		login.findViewById(R.id.tv_findpwd).performClick();
		// The 找回密码 link only starts FindPwd, so the test builds that screen from the recorded
		// Intent.
		reset(Robolectric.buildActivity(FindPwd.class, shadowOf(login).getNextStartedActivity()).setup().get(), "newpass1");

		WXEntryActivityTest.login(login, PHONE, "newpass1");
		Wait.until(() -> login.isFinishing());
		// The phone number belongs to member 10001, which the application holds once login
		// succeeds.
		assertEquals("10001", IApplication.memberId);
	}

	@Test
	public void resetsPayPasswordOnceTheCodeIsSent() {
		FindPayPwd screen = Robolectric.buildActivity(FindPayPwd.class).setup().get();
		// The password frame is hidden at first and visible after the reset flow.
		assertEquals(View.GONE, screen.findViewById(R.id.frame_pwd).getVisibility());
		reset(screen, "135790");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_pwd).getVisibility());
		assertEquals("135790", ShopServer.member("10001").get("payPwd"));
	}
}
