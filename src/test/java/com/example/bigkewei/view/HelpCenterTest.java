/*
 * Drives the help-center screen under Robolectric against the local shop server, which setUp
 * starts and resets so each test sees the same data. setUp hands the screen its service phone and
 * QQ numbers in a Bundle under "bd". The tests call the screen's click handlers and follow the
 * Intents it starts. openedPage builds each started Web_helpCenter to read the URL its WebView
 * loaded, and page fetches that URL over HTTP so the served HTML can be checked for the expected
 * heading.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

	private HelpCenter screen;

	@Before
	public void setUp() {
		ShopServer.start();
		// Reset follows start so that data changed by an earlier test does not carry into this
		// one.
		ShopServer.reset();
		Intent i = new Intent();
		Bundle bds = new Bundle();
		// These two extras are what the screen shows in tv_phone and tv_qq, and the phone is also
		// what the call dialog dials.
		bds.putString("serviceTel", "4000000000");
		bds.putString("serviceQq", "800000000");
		i.putExtra("bd", bds);
		screen = Robolectric.buildActivity(HelpCenter.class, i).setup().get();
	}

	/** The page the stand-in server serves at that URL. */
	static String page(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at end of stream, which ends the loop, and each positive count is copied
		// as is, so a final partial buffer is kept.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		// Decoded as UTF-8 so the Chinese headings can be matched as text.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Opens the Web_helpCenter that the screen started and returns the URL its WebView loaded. */
	private String openedPage() {
		// getNextStartedActivity consumes the Intent, so each call must follow exactly one click
		// that starts a page.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Web_helpCenter.class.getName(), next.getComponent().getClassName());
		Web_helpCenter web = Robolectric.buildActivity(Web_helpCenter.class, next).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		// Back must finish the page; this is asserted before returning, so a broken back button
		// fails inside the helper.
		web.goback(null);
		assertTrue(web.isFinishing());
		return url;
	}

	@Test
	public void showsContactsAndOpensHelpAndAboutPagesFromTheServer() throws Exception {
		assertEquals("4000000000", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("800000000", ((TextView) screen.findViewById(R.id.tv_qq)).getText().toString());

		// Handlers are called with a null View, so they must not use their argument.
		screen.helpcenter(null);
		String help = openedPage();
		// The help link is built with an empty appId value.
		assertEquals("http://www.shop.example/api/helpcenterDetail.do?appId=", help);
		assertTrue(page(help).contains("<h3>帮助中心</h3>"));

		screen.aboutus(null);
		assertTrue(page(openedPage()).contains("<h3>关于我们</h3>"));
	}

	@Test
	public void callDialogDialsTheServicePhoneAndFeedbackOpens() {
		screen.callphone(null);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("4000000000", ((TextView) call.findViewById(R.id.tv_pone)).getText().toString());
		// Confirming turns the shown number into a tel: URI and starts ACTION_CALL with it.
		call.findViewById(R.id.btn_sure).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		screen.ideareturn(null);
		assertEquals(IdeaReturn.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// goback is also called with null and must finish the screen.
		screen.goback(null);
		assertTrue(screen.isFinishing());
	}
}
