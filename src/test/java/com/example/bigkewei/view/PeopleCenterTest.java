/*
 * Tests of the member centre screen. open commits a member id to the "setting" preferences, reruns
 * the application's onCreate and builds PeopleCenter; an empty id leaves the screen logged out.
 * opens taps an entry, checks that the started Intent names the expected class, and builds that
 * screen so the test can look inside it. Server member fields are set before open, so the screen's
 * first load sees them. The tests cover the logged-out refusal, the logged-in entries, the
 * review-state gates with logout, and an unreachable server.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleCenterTest {

	private IApplication app;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		app = (IApplication) RuntimeEnvironment.getApplication();
	}

	private PeopleCenter open(String memberId) {
		app.getSharedPreferences("setting", 0).edit().putString("memberId", memberId).commit();
		app.onCreate();
		return Robolectric.buildActivity(PeopleCenter.class, new Intent(app, PeopleCenter.class)).setup().get();
	}

	/** Taps the entry and starts the screen its Intent names. */
	private <T extends Activity> T opens(PeopleCenter screen, int id, Class<T> kind) {
		screen.findViewById(id).performClick();
		Intent it = shadowOf(screen).getNextStartedActivity();
		assertEquals(kind.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(kind, it).setup().get();
	}

	@Test
	public void loggedOutOpensTheLoginScreen() {
		PeopleCenter screen = open("");
		screen.findViewById(R.id.ly_myorder).performClick();
		assertEquals("请登录账号,查看该功能", ShadowToast.getTextOfLatestToast());
		// When logged out, the nickname label works as the login entry.
		opens(screen, R.id.textView1, WXEntryActivity.class);
	}

	@Test
	public void loggedInShowsTheMemberAndOpensEachEntry() {
		ShopServer.setMemberField("10001", "isOpenShop", "1");
		ShopServer.setMemberField("10001", "johnCheckStatus", "1");
		// role is static and is read by the screens built here; with "3", the gift screen shows
		// its send button, as asserted below.
		IApplication.role = "3";
		PeopleCenter screen = open("10001");
		TextView name = (TextView) screen.findViewById(R.id.textView1);
		// The member data loads asynchronously, so the nickname text is the signal that the screen
		// is filled in.
		Wait.until(() -> name.getText().toString().equals("昵称: 小美"));
		assertEquals("100.00元", ((TextView) screen.findViewById(R.id.tv_ye)).getText().toString());
		opens(screen, R.id.ly_setting, MyAdmin.class);
		opens(screen, R.id.ly_myorder, MyOrder.class);
		opens(screen, R.id.ly_myfollow, MyAttention.class);
		// opens returns the built screen, so a view inside the next screen can be checked.
		assertEquals(View.VISIBLE, opens(screen, R.id.ly_mygift, MyGiftCertificate.class).findViewById(R.id.tv_send).getVisibility());
		opens(screen, R.id.ly_myquestion, HelpCenter.class);
		opens(screen, R.id.ly_myqiangbao, MyGodsend.class);
		opens(screen, R.id.myAgencyLayout, MyAgencyActivity.class);
		opens(screen, R.id.newAgencyLayout, NewAgencyActivity.class);
		opens(screen, R.id.ly_openshop, MyShop.class);
		opens(screen, R.id.ly_anchor, AuthKnowActivity.class);
	}

	@Test
	public void reviewStatesGateTheShopAndLiveAndLogoutForgetsTheMember() {
		ShopServer.setMemberField("10001", "isOpenShop", "1");
		// With a shop opened but check status "0", the shop entry answers "under review" instead
		// of opening MyShop.
		ShopServer.setMemberField("10001", "johnCheckStatus", "0");
		ShopServer.setMemberField("10001", "isIdcardPass", "1");
		// isNotUse "1" blocks the live entry even though the ID card check passed.
		ShopServer.setMemberField("10001", "isNotUse", "1");
		PeopleCenter screen = open("10001");
		Wait.until(() -> ((TextView) screen.findViewById(R.id.textView1)).getText().toString().equals("昵称: 小美"));
		screen.findViewById(R.id.ly_openshop).performClick();
		assertEquals("审核中", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.ly_anchor).performClick();
		assertEquals("直播间已停用", ShadowToast.getTextOfLatestToast());
		// Neither refused tap started a screen.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		IApplication.tv_showshoppingcartnumber = new TextView(app);
		screen.findViewById(R.id.tv_login).performClick();
		// Logout leaves an empty member id in the preferences, not a missing key.
		assertEquals("", app.getSharedPreferences("setting", 0).getString("memberId", null));
		// After logout the nickname label is enabled again as the login entry.
		assertTrue(screen.findViewById(R.id.textView1).isEnabled());
		screen.findViewById(R.id.ly_myorder).performClick();
		assertEquals("请登录账号,查看该功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInWithServerUnreachableSaysNoNetwork() {
		// The server is stopped before the screen opens, so its first load fails and produces the
		// no-network toast.
		ShopServer.stop();
		PeopleCenter screen = open("10001");
		Wait.until(() -> "未检测到网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}
}
