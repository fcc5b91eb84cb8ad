/*
 * Walks the account screens against ShopServer for member 10001. setUp stores the member id, calls
 * IApplication.onCreate again and opens MyAdmin as PeopleCenter does, then waits for the account
 * details and taps into AdminSafe. Each test opens a sub-screen from the Intent AdminSafe started
 * last, fills fields or taps the pay-password keypad dialog, waits for the screen to finish, and
 * checks the field ShopServer stored for the member.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

	private AdminSafe safe;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		// memberId is written to the setting preferences before onCreate is called again, so
		// onCreate can pick it up.
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
		// As PeopleCenter opens it.
		final MyAdmin admin = Robolectric.buildActivity(MyAdmin.class,
				new Intent().putExtra("isIdcardPass", "0")).setup().get();
		// The account row fills in asynchronously, so the test waits for it before tapping
		// through.
		Wait.until(() -> text(admin, R.id.tv_account).equals("账号:13800000001"));
		assertEquals("小美", text(admin, R.id.tv_name));
		admin.findViewById(R.id.re_adminsafe).performClick();
		safe = (AdminSafe) open(admin, AdminSafe.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the screen that the given one started last, with its Intent, and checks its class. */
	private static Activity open(Activity from, Class<? extends Activity> type) {
		// getNextStartedActivity removes the Intent from the queue, so each call to open consumes
		// one started screen.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void keypad(String digits) {
		Dialog d = ShadowDialog.getLatestDialog();
		// keys[d] is the button for digit d, so c - '0' maps '3' to index 3 and R.id.btn3.
		int[] keys = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };
		for (char c : digits.toCharArray()) {
			d.findViewById(keys[c - '0']).performClick();
		}
	}

	@Test
	public void showsBoundAndBackupPhoneAndChangesLoginPassword() {
		assertEquals("13800000001", text(safe, R.id.tv_bandphone));
		// 未设置 is shown while the member has no backup phone.
		assertEquals("未设置", text(safe, R.id.tv_bxphone));

		safe.findViewById(R.id.re_xgmm).performClick();
		final Activity pwd = open(safe, UpdatePassword.class);
		type(pwd, R.id.edit_oldpwd, "000000");
		type(pwd, R.id.edit_newpwd, "abcdef");
		type(pwd, R.id.edit_surepwd, "abcdef");
		pwd.findViewById(R.id.btn_sure).performClick();
		// A wrong old password leaves the screen open and the password unchanged. The right one,
		// 123456, finishes the screen, after which the server holds abcdef.
		Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pwd.isFinishing());

		type(pwd, R.id.edit_oldpwd, "123456");
		pwd.findViewById(R.id.btn_sure).performClick();
		Wait.until(pwd::isFinishing);
		assertEquals("abcdef", ShopServer.member("10001").get("password"));
	}

	@Test
	public void changesBoundPhoneWithTheSmsCodeSentToIt() {
		safe.findViewById(R.id.re_phone).performClick();
		final Activity phone = open(safe, MyPhone.class);
		type(phone, R.id.edit_phone, "13900000009");
		phone.findViewById(R.id.btn_getyzm).performClick();
		// The code sent to the new number is read back from ShopServer, so the test does not rely
		// on its value.
		Wait.until(() -> ShopServer.smsCode("13900000009") != null);
		type(phone, R.id.edit_yzm, ShopServer.smsCode("13900000009"));
		phone.findViewById(R.id.btn_sure).performClick();
		Wait.until(phone::isFinishing);
		assertEquals("13900000009", ShopServer.member("10001").get("phone"));
	}

	@Test
	public void backupPhoneIsSavedAndReturnedToAdminSafe() {
		safe.findViewById(R.id.re_againphone).performClick();
		// peek leaves the request queued so open can still consume it. The Intent is kept so the
		// result can be delivered back to AdminSafe.
		Intent sent = shadowOf(safe).peekNextStartedActivityForResult().intent;
		final Activity bx = open(safe, BxPhone.class);
		type(bx, R.id.edit_id, "13700000007");
		bx.findViewById(R.id.btn_register).performClick();
		Wait.until(bx::isFinishing);
		// BxPhone finishes with result code 2042. Passing that result on to AdminSafe makes it
		// show the new backup phone.
		assertEquals(2042, shadowOf(bx).getResultCode());
		assertEquals("13700000007", ShopServer.member("10001").get("alternateMobile"));

		shadowOf(safe).receiveResult(sent, 2042, shadowOf(bx).getResultIntent());
		assertEquals("13700000007", text(safe, R.id.tv_bxphone));
	}

	@Test
	public void setsPayPasswordWithTheKeypadTwiceThenChangesIt() {
		// Cancelled half way through the confirmation: the next try starts afresh.
		safe.findViewById(R.id.re_zfpwd).performClick();
		// Each keypad call presses digits on the latest dialog. 111111 fills the first entry, and
		// 11 stops part way through the confirmation before cancel.
		keypad("111111");
		keypad("11");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
		safe.findViewById(R.id.re_zfpwd).performClick();
		keypad("123456");
		keypad("123456");
		// The next screen started is UpdatePayPwd, and by the time it appears the server holds
		// 123456.
		Wait.until(() -> shadowOf(safe).peekNextStartedActivity() != null);
		assertEquals("123456", ShopServer.member("10001").get("payPwd"));

		final Activity change = open(safe, UpdatePayPwd.class);
		change.findViewById(R.id.tv_forget).performClick();
		// The forget link starts FindPayPwd. That Intent is consumed here and never opened.
		assertEquals(FindPayPwd.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		type(change, R.id.edit_oldpwd, "123456");
		type(change, R.id.edit_newpwd, "654321");
		// Only the old and new fields are filled for the pay-password change.
		change.findViewById(R.id.btn_sure).performClick();
		Wait.until(change::isFinishing);
		assertEquals("654321", ShopServer.member("10001").get("payPwd"));
	}

	@Test
	public void twoDifferentKeypadEntriesAreRefused() {
		safe.findViewById(R.id.re_zfpwd).performClick();
		keypad("123456");
		keypad("654321");
		// A mismatch shows the toast, finishes AdminSafe and leaves payPwd as the empty string.
		assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());
		assertTrue(safe.isFinishing());
		assertEquals("", ShopServer.member("10001").get("payPwd"));
	}
}
