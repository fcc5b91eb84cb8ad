/*
 * Tests giving coupons away as member 10001. send() waits for the two coupon kinds in the grid,
 * taps one, types the recipient into the dialog that opens and confirms. A recipient given by
 * member code and one given by phone both resolve to member 10002, whose coupons appear in the
 * order they were sent. An unknown recipient gets the server's refusal and nothing is added.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendGiftCertificateTest {

	private SendGiftCertificate screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication.memberId = "10001";
		screen = Robolectric.buildActivity(SendGiftCertificate.class).setup().get();
	}

	private void send(int position, String to) {
		GridView gv = (GridView) screen.findViewById(R.id.gv);
		// Waits for two laid-out children, because getChildAt needs views that exist; position
		// must therefore be 0 or 1.
		Wait.until(() -> gv.getAdapter() != null && gv.getChildCount() == 2);
		gv.performItemClick(gv.getChildAt(position), position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Button sure = (Button) dialog.findViewById(R.id.btn_sure);
		((EditText) dialog.findViewById(R.id.edit_name)).setText(to);
		// Checks that the confirm button is enabled once a recipient is typed, before it is
		// clicked.
		assertTrue(sure.isEnabled());
		sure.performClick();
	}

	@Test
	public void sendsTheChosenKindToAMemberByNumberOrPhone() {
		send(1, "20002");
		Wait.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
		send(0, "13800000002");
		// Grid position 1 was sent first and gives type 302; position 0, sent second, gives type
		// 301 with state "1".
		Wait.until(() -> ShopServer.coupons("10002").size() == 2);
		assertEquals("302", ShopServer.coupons("10002").get(0).get("bonusTypeId"));
		Map<String, Object> second = ShopServer.coupons("10002").get(1);
		assertEquals("301", second.get("bonusTypeId"));
		assertEquals("1", second.get("state"));
	}

	@Test
	public void unknownMemberIsRefusedWithTheServerMessage() {
		send(0, "19999999999");
		Wait.until(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
		// A refused send leaves member 10002 with no coupons.
		assertTrue(ShopServer.coupons("10002").isEmpty());
		assertFalse(screen.isFinishing());
	}
}
