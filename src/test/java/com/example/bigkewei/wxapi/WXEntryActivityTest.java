/*
 * Robolectric tests for the login screen. setUp starts and resets ShopServer and builds the
 * screen. The static login helper fills the phone and password fields and clicks the login button.
 * A good login is awaited by polling until the activity finishes; the member id and role are then
 * checked both in IApplication's static fields and in its two saved settings. A wrong password is
 * awaited by its toast and must leave memberId empty and the screen open.
 */
package com.example.bigkewei.wxapi;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private WXEntryActivity screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
	}

	/** Types phone and password into the login screen and presses 登录. */
	public static void login(WXEntryActivity screen, String phone, String pwd) {
		((EditText) screen.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) screen.findViewById(R.id.edit_pwd)).setText(pwd);
		screen.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void logsInThenKeepsAndSavesMemberAndRole() {
		login(screen, "13800000001", "123456");
		// Finishing is the sign of success that is polled for; the stored values are read only
		// after it, once the reply has been handled.
		Wait.until(() -> screen.isFinishing());
		// 10001 and role 1 are what ShopServer, after reset, returns for the account 13800000001
		// with password 123456.
		assertEquals("10001", IApplication.memberId);
		assertEquals("1", IApplication.role);
		// Both saved settings are checked as well as the static fields, so the login must be
		// written to storage and not only kept in memory.
		assertEquals("10001", IApplication.setting.getString("memberId", ""));
		assertEquals("1", IApplication.roleSetting.getString("role", ""));
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
		login(screen, "13800000001", "654321");
		// The message is the server's, shown as a toast, so the test waits for that exact text.
		Wait.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", IApplication.memberId);
		assertFalse(screen.isFinishing());
	}
}
