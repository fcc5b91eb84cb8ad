/*
 * Tests third-party sign-in: LhLogin is opened with a chat account's name and openid, its button
 * starts LoginBand, and binding with a phone and password stores the openid on the member. The
 * welcome screen is paused while LoginBand works, then resumed, which is when it logs in by
 * itself, finishes and saves memberId to the static field and the "setting" preferences. The
 * second test stops the server and forces the bound flag to check the failure path.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LhLoginTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/**
	 * The Bundle under "bd" holds the display name, an empty picture and QQ openid, and the chat
	 * openid that binding must store.
	 */
	private static ActivityController<LhLogin> welcome() {
		Bundle bd = new Bundle();
		bd.putString("name", "微信用户");
		bd.putString("pic", "");
		bd.putString("qqopenid", "");
		bd.putString("openid", "wx-openid-1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LhLogin.class).putExtra("bd", bd);
		return Robolectric.buildActivity(LhLogin.class, intent).setup();
	}

	@Test
	public void bindsThirdPartySignInToAccountThenLogsInByItself() {
		ActivityController<LhLogin> welcome = welcome();
		LhLogin screen = welcome.get();
		screen.findViewById(R.id.btn_gl).performClick();
		LoginBand band = Robolectric.buildActivity(LoginBand.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		// Pausing here means the later resume is what triggers the automatic login.
		welcome.pause();

		EditText pwd = (EditText) band.findViewById(R.id.edit_pwd);
		((EditText) band.findViewById(R.id.edit_phone)).setText("13800000001");
		pwd.setText("654321");
		band.findViewById(R.id.btn_login).performClick();
		// A wrong password keeps the bind screen open with the server's message.
		Wait.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(band.isFinishing());
		pwd.setText("123456");
		band.findViewById(R.id.btn_login).performClick();
		Wait.until(() -> band.isFinishing());
		assertEquals("wx-openid-1", ShopServer.member("10001").get("openid"));

		// On resume the screen sees the bind succeeded, logs in, and finishes.
		welcome.resume();
		Wait.until(() -> screen.isFinishing());
		assertEquals("10001", IApplication.memberId);
		assertEquals("10001", IApplication.setting.getString("memberId", ""));
	}

	@Test
	public void loginAfterBindWithServerUnreachableClosesTheDialogAndSaysSo() {
		ActivityController<LhLogin> welcome = welcome();
		welcome.pause();
		ShopServer.stop();
		// issucess is static, so it is set to act as if a bind just succeeded and reset in finally
		// so it cannot leak into other tests.
		LhLogin.issucess = true;
		try {
			welcome.resume();
			Wait.until(() -> "登录失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
			// The loading dialog must be dismissed when the login fails, and the screen must stay
			// open.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(welcome.get().isFinishing());
		} finally {
			LhLogin.issucess = false;
		}
	}
}
