/*
 * Redeems gift cards on LP_Card against the reset local server and checks the intro, the toasts
 * and the member's balance. redeem opens a fresh screen each time, fills the card number and
 * password, posts, and waits for the screen to finish, which it does on success and on refusal,
 * then returns the toast. A card that succeeds once must be refused the second time and credited
 * only once.
 */
package com.example.bigkewei.view;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.LpCardDesItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LP_CardTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
	}

	/** Opens the screen as P_AdminCenter does, types the card and password, sends, and returns the toast. */
	private static String redeem(String card, String pwd) {
		LP_Card screen = Robolectric.buildActivity(LP_Card.class).setup().get();
		int[] parts = {R.id.edit_1, R.id.edit_2, R.id.edit_3, R.id.edit_4};
		for (int i = 0; i < 4; i++) {
			((EditText) screen.findViewById(parts[i])).setText(card.substring(i * 4, i * 4 + 4));
		}
		((EditText) screen.findViewById(R.id.edit_pwd)).setText(pwd);
		screen.findViewById(R.id.btn_post).performClick();
		Wait.until(() -> screen.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsTheIntroAndAddsAKnownCardToTheBalance() {
		LP_Card screen = Robolectric.buildActivity(LP_Card.class).setup().get();
		LinearLayout intro = (LinearLayout) screen.findViewById(R.id.ly_addview);
		// The intro items come from the server, so the test waits for both before reading the
		// second.
		Wait.until(() -> intro.getChildCount() == 2);
		assertTrue(((LpCardDesItem) intro.getChildAt(1)).tv_content.getText().toString().startsWith("2.每张礼品卡只能兑换一次"));

		// 50.00 credited gives 150.00, so the member starts with a balance of 100.00.
		assertEquals("充值成功，50.00元已存入余额", redeem("6200123412341234", "852741"));
		assertEquals("150.00", ShopServer.member("10001").get("balance"));
	}

	@Test
	public void refusesAWrongPasswordAnUnknownCardAndASecondUse() {
		assertEquals("卡号或密码错误", redeem("6200123412341234", "000000"));
		assertEquals("卡号或密码错误", redeem("1111222233334444", "852741"));
		// This card is already used on the server before the test starts.
		assertEquals("该礼品卡已使用", redeem("6200567856785678", "963852"));
		redeem("6200123412341234", "852741");
		assertEquals("该礼品卡已使用", redeem("6200123412341234", "852741"));
		// After all refusals and the repeat use, the balance shows a single 50.00 credit.
		assertEquals("150.00", ShopServer.member("10001").get("balance"));
	}
}
