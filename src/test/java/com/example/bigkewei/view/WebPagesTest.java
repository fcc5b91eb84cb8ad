/*
 * Robolectric tests for the two web-page screens, each built with the extras it reads. Each test
 * reads the URL last loaded into the screen's WebView through Robolectric's shadow and compares it
 * with the one passed in. The text HelpCenterTest.page returns for that URL must contain the about
 * heading. A click on the back image must leave the activity finishing. setUp starts and resets
 * ShopServer before each test, so the ABOUT address answers.
 */
package com.example.bigkewei.view;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainUrl and WebViewList: nothing in the app starts them, so they are started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * Passed in unchanged as the extra; both screens must load exactly this string, including the
	 * empty appId value at its end.
	 */
	private static final String ABOUT = "http://www.shop.example/api/aboutprepDetail.do?appId=";

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	@Test
	public void mainUrlLoadsTheGivenPageAndBackCloses() throws Exception {
		// MainUrl reads a plain string extra named content.
		MainUrl screen = Robolectric.buildActivity(MainUrl.class,
				new Intent().putExtra("content", ABOUT)).setup().get();
		String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(ABOUT, url);
		// Checking the served page as well as the URL shows the address the screen loaded is one
		// the server answers.
		assertTrue(HelpCenterTest.page(url).contains("<h3>关于我们</h3>"));
		screen.findViewById(R.id.imageView1).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void webViewListShowsTitleLoadsTheGivenPageAndBackCloses() throws Exception {
		// WebViewList reads url and title from a Bundle nested under the extra named bundle, not
		// from top-level extras.
		Bundle bundle = new Bundle();
		bundle.putString("url", ABOUT);
		bundle.putString("title", "关于商城");
		WebViewList screen = Robolectric.buildActivity(WebViewList.class,
				new Intent().putExtra("bundle", bundle)).setup().get();
		// The title comes from the same Bundle as the URL.
		assertEquals("关于商城", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		String url = shadowOf((WebView) screen.findViewById(R.id.webview_list)).getLastLoadedUrl();
		assertEquals(ABOUT, url);
		assertTrue(HelpCenterTest.page(url).contains("<h3>关于我们</h3>"));
		screen.findViewById(R.id.img_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
