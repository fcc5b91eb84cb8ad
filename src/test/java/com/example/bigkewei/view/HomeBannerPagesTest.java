/*
 * Checks the web pages the home banners open: each must show its title, load its URL and, where it
 * has a share button, send a chat request. No server is used; setUp replaces the static
 * IApplication.api with a recorder that keeps every SendMessageToWX.Req in sent. page builds the
 * Intent each screen reads, with url, title and dec in a Bundle under a key that differs by
 * screen.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages the home banners open, started with the Intents FirstPage builds (FirstPage is in the ring). */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerPagesTest {

	private static final String URL = "http://www.shop.example/webactivity/mall/diy.html";
	/**
	 * JUnit makes a new instance for each test, so this list starts empty each time, and setUp
	 * repoints the static api at this instance's list.
	 */
	private final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

	@Before
	public void setUp() {
		// registerApp returns false, and sendReq casts each request to SendMessageToWX.Req, so any
		// other request type would throw ClassCastException.
		IApplication.api = new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				sent.add((SendMessageToWX.Req) req);
				return false;
			}
		};
	}

	/**
	 * AddBanner and AcvitityShare read the Bundle under "bd", AddBannerMiddle under "bundle"; dec
	 * is null for pages without a description.
	 */
	private static Intent page(Class<?> screen, String key, String dec) {
		Bundle b = new Bundle();
		b.putString("url", URL);
		b.putString("title", "抢宝商品");
		b.putString("dec", dec);
		return new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra(key, b);
	}

	@Test
	public void topBannerPageShowsTitleLoadsUrlAndBackCloses() {
		AddBanner screen = Robolectric.buildActivity(AddBanner.class, page(AddBanner.class, "bd", null)).setup().get();
		assertEquals("抢宝商品", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(URL, shadowOf((WebView) screen.findViewById(R.id.webview_list)).getLastLoadedUrl());
		// The back image must finish the screen.
		screen.findViewById(R.id.img_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void activityPageSharesItsUrlTitleAndDescriptionToChat() {
		AcvitityShare screen = Robolectric.buildActivity(AcvitityShare.class, page(AcvitityShare.class, "bd", "好货")).setup().get();
		assertEquals(URL, shadowOf((WebView) screen.findViewById(R.id.webview_list)).getLastLoadedUrl());
		// One click must send exactly one request, to the chat session scene, carrying the URL and
		// the description.
		screen.findViewById(R.id.tv_share).performClick();
		assertEquals(1, sent.size());
		assertEquals(URL, sent.get(0).message.mediaObject.webpageUrl);
		assertEquals("好货", sent.get(0).message.description);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
	}

	@Test
	public void middleBannerPageSharesToChatOrMomentsThroughItsDialog() {
		AddBannerMiddle screen = Robolectric.buildActivity(AddBannerMiddle.class, page(AddBannerMiddle.class, "bundle", null)).setup().get();
		assertEquals("抢宝商品", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		// scenes[i] pairs with buttons[i]: the first button shares to a chat, the second to the
		// timeline.
		int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
		int[] buttons = {R.id.btn_wx0, R.id.btn_wx1};
		for (int i = 0; i < 2; i++) {
			// The dialog is reopened each round because choosing a button dismisses it;
			// sent.get(i) holds because each round adds exactly one request.
			screen.findViewById(R.id.tv_share).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(buttons[i]).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(scenes[i], sent.get(i).scene);
			assertEquals("抢宝商品", sent.get(i).message.title);
			assertEquals(URL, sent.get(i).message.mediaObject.webpageUrl);
		}
	}
}
