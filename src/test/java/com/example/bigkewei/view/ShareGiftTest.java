/*
 * Tests sharing the referral coupon. IApplication.api is replaced with a stub IWXAPI that records
 * each request instead of sending it, so the test can check the scene, URL, title and description.
 * The screen loads member 10001's coupon and referral code from ShopServer, and then each of the
 * two share buttons in the dialog is pressed in turn.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;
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
import static org.junit.Assert.assertTrue;

/** ShareGift is started by nothing in the app: it is started here as it reads no extras. */
@RunWith(RobolectricTestRunner.class)
public class ShareGiftTest {

	/**
	 * Requests in the order they were sent: index 0 is the chat share and index 1 is the moments
	 * share.
	 */
	private final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
		IApplication.api = new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// Every request is cast to SendMessageToWX.Req, so only that kind of request is
				// expected here.
				sent.add((SendMessageToWX.Req) req);
				return false;
			}
		};
	}

	@Test
	public void showsTheCouponAndCodeAndSharesTheUrlToChatAndMoments() {
		ShareGift screen = Robolectric.buildActivity(ShareGift.class).setup().get();
		TextView code = (TextView) screen.findViewById(R.id.tv_tuijianNum);
		// The referral code is the field the test waits on; once it shows, the amount and
		// threshold are checked straight away.
		Wait.until(() -> code.getText().toString().endsWith("我的推荐码：13800000001"));
		assertEquals("¥20", ((TextView) screen.findViewById(R.id.tv_fuhao)).getText() + "" + ((TextView) screen.findViewById(R.id.tv_jine)).getText());
		assertEquals("消费满100.0可用", ((TextView) screen.findViewById(R.id.tv_xiaofei)).getText().toString());

		for (int id : new int[] {R.id.btn_wx0, R.id.btn_wx1}) {
			// Each share reopens the dialog, so getLatestDialog returns the dialog for this press.
			screen.findViewById(R.id.btn_sharefriend).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(id).performClick();
		}
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
		// The shared page URL carries the referral code as memberCode.
		assertEquals("http://www.shop.example/share.html?memberCode=13800000001", sent.get(1).message.mediaObject.webpageUrl);
		// The title uses an ASCII colon, while the descriptions checked below end with a
		// full-width colon.
		assertEquals("我的推荐码:13800000001", sent.get(1).message.title);
		assertTrue(sent.get(0).message.description.endsWith("我的推荐码：13800000001"));
		assertTrue(sent.get(1).message.description.endsWith("我的推荐码：13800000001"));
	}
}
