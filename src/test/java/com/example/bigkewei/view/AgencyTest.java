/*
 * Tests the agent screens against ShopServer, setting IApplication's static memberId and role
 * directly instead of logging in. For member 10001, MyAgencyActivity lists three agents with a
 * total of 20.70元 under role 1 and two agents under role 2, and its detail button opens
 * ProfitDetailActivity. Member 10002 has neither agents nor profits and gets toasts and an empty
 * list. The NewAgencyActivity tests send an SMS code, read it back from ShopServer and check the
 * new agent's parentId, or check that a short phone and a wrong code are refused.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.AgencyItem;
import com.example.bigkewei.network.ProfitDetailItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// Static fields persist across tests in one process, so each test sets memberId, and role
		// where it matters, before building a screen.
		IApplication.memberId = "10001";
	}

	private static ListView list(android.app.Activity screen) {
		return (ListView) screen.findViewById(R.id.listView);
	}

	@Test
	public void listsAgentsByRoleAndProfitDetails() {
		IApplication.role = "1";
		MyAgencyActivity all = Robolectric.buildActivity(MyAgencyActivity.class).setup().get();
		// The list and the total fill in asynchronously, so the wait covers both.
		Wait.until(() -> list(all).getAdapter().getCount() == 3
				&& "20.70元".equals(((TextView) all.findViewById(R.id.agencyMoney)).getText().toString()));
		assertEquals("阿明", ((AgencyItem) list(all).getAdapter().getItem(1)).getMemberName());

		// The same member sees 2 rows under role 2 where role 1 saw 3.
		IApplication.role = "2";
		MyAgencyActivity own = Robolectric.buildActivity(MyAgencyActivity.class).setup().get();
		Wait.until(() -> list(own).getAdapter().getCount() == 2);
		assertEquals("13900000012", ((AgencyItem) list(own).getAdapter().getItem(1)).getMobile());

		own.findViewById(R.id.lookDetailBtn).performClick();
		Intent detail = shadowOf(own).getNextStartedActivity();
		ProfitDetailActivity profits = Robolectric.buildActivity(ProfitDetailActivity.class, detail).setup().get();
		Wait.until(() -> list(profits).getAdapter().getCount() == 2);
		// The profit amount comes back as a formatted string, here 11.80.
		assertEquals("11.80", ((ProfitDetailItem) list(profits).getAdapter().getItem(0)).getProfile());
	}

	@Test
	public void memberWithoutAgentsOrProfitsIsToldSo() {
		IApplication.memberId = "10002";
		IApplication.role = "2";
		Robolectric.buildActivity(MyAgencyActivity.class).setup().get();
		Wait.until(() -> "对不起，您还没有代理!".equals(ShadowToast.getTextOfLatestToast()));

		// Opened without the Intent the detail button builds, it shows 暂无收益明细 and an empty list
		// for member 10002.
		ProfitDetailActivity profits = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
		Wait.until(() -> "暂无收益明细".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list(profits).getAdapter().getCount());
	}

	private NewAgencyActivity fill(String phone, String code, String password) {
		NewAgencyActivity screen = Robolectric.buildActivity(NewAgencyActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.agencyPhone)).setText(phone);
		((EditText) screen.findViewById(R.id.verificationCode)).setText(code);
		((EditText) screen.findViewById(R.id.password)).setText(password);
		return screen;
	}

	@Test
	public void becomesAgentWithTheSmsCode() {
		// The code field starts empty; the real code is typed only after the server has sent it.
		NewAgencyActivity screen = fill("13900000031", "", "654321");
		screen.findViewById(R.id.getCodeBtn).performClick();
		// The get-code button becomes unclickable once the code is sent.
		Wait.until(() -> !screen.findViewById(R.id.getCodeBtn).isClickable());
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.verificationCode)).setText(ShopServer.smsCode("13900000031"));
		screen.findViewById(R.id.verificationBtn).performClick();
		Wait.until(() -> screen.isFinishing());
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// The new agent's parentId is the applying member, 10001.
		assertEquals("10001", ShopServer.agent("13900000031").get("parentId"));
	}

	@Test
	public void refusesShortPhoneAndWrongCode() {
		// 1390000 has only 7 digits. It is refused with no wait, so the check happens before any
		// request.
		NewAgencyActivity screen = fill("1390000", "123456", "654321");
		screen.findViewById(R.id.getCodeBtn).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

		screen = fill("13900000031", "000000", "654321");
		screen.findViewById(R.id.verificationBtn).performClick();
		Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// A wrong code keeps the screen open and creates no agent.
		assertNull(ShopServer.agent("13900000031"));
	}
}
