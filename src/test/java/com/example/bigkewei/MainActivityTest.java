/*
 * Tests the launch flow from the package's own launch Intent. launch() builds MainActivity,
 * advances the main looper past its 3 s delay and returns whatever screen it started. On first run
 * that screen is the guide, whose enter button leads back to MainActivity; the next launch goes to
 * Paging, which shows an update dialog. The second test marks the first run done, rewrites the
 * package versionName to reach the refused and current-version cases, and removes the active
 * network to see MainActivity wait.
 */
package com.example.bigkewei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.bigkewei.server.ShopServer;
import com.example.bigkewei.view.Paging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity (the launcher) as Android starts it, with the stand-in server running. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Starts the launcher, lets its 3 s splash pass and waits until it opens a screen or closes. */
	static Intent launch() {
		// The launch Intent comes from the package manager, so MainActivity gets the same action
		// and category a home-screen start gives it.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// idleFor moves the looper clock forward 3 seconds, so the delayed posts due by then run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Wait.until(() -> splash.isFinishing());
		// Returns null when the splash closed without starting anything, as in the stopped-version
		// case.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheGuideThenTheAppWithTheOfferedUpdate() {
		Intent guide = launch();
		assertEquals(WelcomeGuideActivity.class.getName(), guide.getComponent().getClassName());
		Activity g = Robolectric.buildActivity(WelcomeGuideActivity.class, guide).setup().get();
		g.findViewById(R.id.btn_enter).performClick();
		// Entering from the guide goes back to MainActivity, and the following launch goes to
		// Paging, so the guide appears only on the first run.
		assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());

		Intent paging = launch();
		assertEquals(Paging.class.getName(), paging.getComponent().getClassName());
		Paging tabs = Robolectric.buildActivity(Paging.class, paging).setup().get();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题，首页更流畅", ((TextView) d.findViewById(R.id.tv_remark)).getText().toString());
		d.findViewById(R.id.btn_sure).performClick();
		// The sure button starts an Intent whose data is the download URL.
		assertEquals("http://www.shop.example/down/bigkewei.apk", shadowOf(tabs).getNextStartedActivity().getDataString());
	}

	@Test
	public void aStoppedVersionShowsTheMessageAndClosesTheLatestOpensThePagesAloneOfflineItWaits() {
		// Marks the first run as done, so launch skips the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		// Changing versionName on the package manager's own PackageInfo changes the version the
		// app reads for itself: 0.9 is refused with a toast, and 1.1 opens Paging without an
		// update dialog.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.versionName = "0.9";
		assertNull(launch());
		assertEquals("此版本已停用，请下载新版本", ShadowToast.getTextOfLatestToast());

		info.versionName = "1.1";
		Intent paging = launch();
		Robolectric.buildActivity(Paging.class, paging).setup();
		assertNull(ShadowDialog.getLatestDialog());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MainActivity is built without the launch Intent. It shows the
		// toast and stays open instead of finishing.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Wait.until(() -> "未检测到网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(offline.isFinishing());
	}
}
