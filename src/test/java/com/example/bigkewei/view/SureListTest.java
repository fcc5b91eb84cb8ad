/*
 * Drives the SureList order-confirmation screen for member 10001 against a reseeded ShopServer.
 * setUp logs in and clears the static isusebounds and ischoseaddress flags. open builds the screen
 * and waits until the goods price shows the expected total. Child screens for coupon, address,
 * delivery kind and invoice are opened by click; child checks their class and request code and
 * builds them from the captured Intent, and back hands their result to SureList. Orders are then
 * paid by balance, through PayDemoActivity or through the YueBuzuZF top-up screen, and the stored
 * order, balance, coupons and cart are asserted on the server.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyGiftItem;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SureListTest {

	private SureList screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
		// Both flags are statics that keep their value across tests, so each test starts with no
		// coupon used and no address chosen.
		IApplication.isusebounds = false;
		IApplication.ischoseaddress = false;
	}

	private void open(String total) {
		screen = Robolectric.buildActivity(SureList.class).setup().get();
		// The wait first allows for the price view not existing yet, then for its text to reach
		// the total.
		Wait.until(() -> screen.findViewById(R.id.tv_goodsprice) != null && text(R.id.tv_goodsprice).equals(total));
	}

	private static void tick(String goodsId, String on) {
		// Writes a cart row's select flag straight through ServiceJson, "1" ticking and "0"
		// unticking it, so the next open shows a different total.
		new ServiceJson(RuntimeEnvironment.getApplication()).ShopCartState("10001", goodsId, "0", on);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Starts the screen the click opened and hands its result back to SureList. */
	private <T extends Activity> T child(int viewId, Class<T> kind, int request) {
		screen.findViewById(viewId).performClick();
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(kind.getName(), started.intent.getComponent().getClassName());
		// Request codes seen here: 1 coupon, 2 invoice, 3 address, 4 delivery kind; SureList
		// routes each result by its code.
		assertEquals(request, started.requestCode);
		return Robolectric.buildActivity(kind, started.intent).setup().get();
	}

	/** Waits until the screen starts that kind of screen; returns its Intent. */
	private Intent started(Class<?> kind) {
		// peek leaves the Intent queued until it matches, so the wait consumes nothing;
		// getNextStartedActivity then takes it.
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null && shadowOf(screen).peekNextStartedActivity().getComponent().getClassName().equals(kind.getName()));
		return shadowOf(screen).getNextStartedActivity();
	}

	private void back(Activity child) {
		// The child's result code and data go to SureList as if the child had finished; the
		// request Intent is new and names only the child class.
		shadowOf(screen).receiveResult(new Intent(screen, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Picks the member's first coupon (¥10) and waits for SureList to take it off. */
	private void useTheFirstCoupon() {
		MyGiftCertificate coupons = child(R.id.tv_bounds, MyGiftCertificate.class, 1);
		LinearLayout list = (LinearLayout) coupons.findViewById(R.id.list_dl);
		Wait.until(() -> list.getChildCount() == 2);
		((MyGiftItem) list.getChildAt(0)).getLy_main().performClick();
		back(coupons);
		// The discount line showing ￥10 proves SureList applied the coupon.
		Wait.until(() -> text(R.id.tv_minuteprice).equals("￥10"));
	}

	/** Opens the address list and chooses its only address. */
	private void chooseTheAddress() {
		TakeDeliveryAddress address = child(R.id.ly_address, TakeDeliveryAddress.class, 3);
		LinearLayout rows = (LinearLayout) address.findViewById(R.id.ly_address);
		Wait.until(() -> rows.getChildCount() == 1);
		rows.getChildAt(0).performClick();
		back(address);
	}

	private void pay(String pwd) {
		screen.findViewById(R.id.btn_sure).performClick();
		// The wait ends only once the latest dialog is the keypad, not some earlier dialog.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn0) != null);
		Dialog keypad = ShadowDialog.getLatestDialog();
		int[] keys = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };
		for (char c : pwd.toCharArray()) {
			// Each digit maps to its button through c - '0'; for '6', keys[6] is btn6.
			keypad.findViewById(keys[c - '0']).performClick();
		}
	}

	@Test
	public void confirmsTheCartWithAddressDeliveryCouponInvoiceAndPaysByBalance() {
		ShopServer.setMemberField("10001", "balance", "500.00");
		ShopServer.setMemberField("10001", "payPwd", "654321");
		// The seeded selection is two goods totalling 148.00.
		open("￥148.00");
		assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ly_goodslist)).getChildCount());
		assertEquals(" 张三", text(R.id.tv_name));
		assertEquals("辽宁省沈阳市和平区南京北街1号", text(R.id.tv_address));

		chooseTheAddress();
		assertEquals("13800000001", text(R.id.tv_phone));

		ChooseSendKind kind = child(R.id.tv_sendtime, ChooseSendKind.class, 4);
		Wait.until(() -> ((TextView) kind.findViewById(R.id.tv_dect)).getText().toString().startsWith("快递配送"));
		kind.findViewById(R.id.radio_2).performClick();
		Wait.until(() -> ((TextView) kind.findViewById(R.id.tv_dect)).getText().toString().startsWith("专车配送"));
		// lastSure(null) opens the time-slot dialog; slot 1 is picked, which the order stores as
		// 11:00-13:00.
		kind.lastSure(null);
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_quick) != null);
		ListView slots = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		slots.performItemClick(null, 1, 1);
		back(kind);
		assertEquals("配送方式:专车配送", text(R.id.tv_sendtime));
		// Special-car delivery adds 20: 148.00 becomes 168.0, and the ¥10 coupon later gives
		// 158.0.
		assertEquals("￥168.0", text(R.id.tv_lastpay));

		useTheFirstCoupon();
		assertEquals("￥158.0", text(R.id.tv_lastpay));

		// chosewhickpay is called with the option view as its argument; relative3 is chosen before
		// paying by balance.
		screen.chosewhickpay(screen.findViewById(R.id.relative2));
		InVoiceMessage invoice = child(R.id.tv_invoice, InVoiceMessage.class, 2);
		invoice.findViewById(R.id.radiobtns).performClick();
		((EditText) invoice.findViewById(R.id.edit_content)).setText("某某公司");
		invoice.findViewById(R.id.btn_sure).performClick();
		back(invoice);
		assertEquals("发票信息:单位:某某公司", text(R.id.tv_invoice));

		screen.chosewhickpay(screen.findViewById(R.id.relative3));
		pay("654321");
		Wait.until(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		Map<String, Object> order = ShopServer.orders("10001").get(0);
		assertEquals("1", order.get("isPay"));
		assertEquals("158.00", order.get("payTotals"));
		assertEquals("10.00", order.get("dec"));
		assertEquals("2", order.get("isSpecialCar"));
		assertEquals("11:00-13:00", order.get("deliveryTime"));
		assertEquals("某某公司", order.get("invTitle"));
		// 500.00 minus 158.00 leaves 342.00; the used coupon's state is "3" and only the
		// unselected row stays in the cart.
		assertEquals("342.00", ShopServer.member("10001").get("balance"));
		assertEquals("3", ShopServer.coupons("10001").get(0).get("state"));
		assertEquals(1, ShopServer.cart("10001").size());

		// Ticking 2003 and opening again gives 199.00; relative1 starts PayDemoActivity with an
		// ordersubmitMode extra "list".
		tick("2003", "1");
		open("￥199.00");
		screen.chosewhickpay(screen.findViewById(R.id.relative1));
		screen.findViewById(R.id.btn_sure).performClick();
		assertEquals("199.00", ((ordersubmitMode) started(PayDemoActivity.class).getExtras().get("list")).getPayTotals());
	}

	@Test
	public void aNewAddressDropsTheCouponAndPickupAndPersonalInvoiceStays() {
		open("￥148.00");
		useTheFirstCoupon();

		ChooseSendKind kind = child(R.id.tv_sendtime, ChooseSendKind.class, 4);
		Wait.until(() -> ((TextView) kind.findViewById(R.id.tv_dect)).getText().toString().startsWith("快递配送"));
		kind.findViewById(R.id.radio_3).performClick();
		Wait.until(() -> ((TextView) kind.findViewById(R.id.tv_dect)).getText().toString().startsWith("到店自提"));
		kind.lastSure(null);
		back(kind);
		assertEquals("配送方式:到店自提", text(R.id.tv_sendtime));

		// Choosing an address after pickup resets delivery to express and drops the coupon, so the
		// total is back to 148.00 with road price 0.00.
		chooseTheAddress();
		assertEquals("配送方式：快递配送", text(R.id.tv_sendtime));
		assertEquals("￥148.00", text(R.id.tv_lastpay));
		Wait.until(() -> text(R.id.tv_roadprice).equals("0.00"));

		screen.chosewhickpay(screen.findViewById(R.id.relative1));
		InVoiceMessage invoice = child(R.id.tv_invoice, InVoiceMessage.class, 2);
		invoice.findViewById(R.id.radiobtn).performClick();
		invoice.findViewById(R.id.btn_sure).performClick();
		back(invoice);
		assertEquals("发票信息:个人", text(R.id.tv_invoice));
		// Reopening the invoice and confirming unchanged must keep the personal choice.
		InVoiceMessage again = child(R.id.tv_invoice, InVoiceMessage.class, 2);
		again.findViewById(R.id.btn_sure).performClick();
		back(again);
		assertEquals("发票信息:个人", text(R.id.tv_invoice));

		screen.findViewById(R.id.btn_sure).performClick();
		started(PayDemoActivity.class);
		Map<String, Object> order = ShopServer.orders("10001").get(0);
		// No coupon goes into the order, bonusId is empty and isSpecialCar is "1".
		assertEquals("", order.get("bonusId"));
		assertEquals("148.00", order.get("payTotals"));
		assertEquals("1", order.get("isSpecialCar"));
		assertEquals("个人", order.get("invContent"));
	}

	@Test
	public void shortBalanceOpensTopUpWithTheDifference() {
		ShopServer.setMemberField("10001", "balance", "50.00");
		// Unticking 2002 leaves goods worth 59.00, above the 50.00 balance.
		tick("2002", "0");
		open("￥59.00");
		ChooseSendKind kind = child(R.id.tv_sendtime, ChooseSendKind.class, 4);
		kind.findViewById(R.id.radio_2).performClick();
		Wait.until(() -> ((TextView) kind.findViewById(R.id.tv_dect)).getText().toString().startsWith("专车配送"));
		// goup(null) returns without picking a time slot, and the total stays 59.00 although
		// special car was chosen.
		kind.goup(null);
		back(kind);
		assertEquals("￥59.00", text(R.id.tv_lastpay));
		screen.chosewhickpay(screen.findViewById(R.id.relative3));
		screen.findViewById(R.id.btn_sure).performClick();
		Intent topup = started(YueBuzuZF.class);
		// The shortfall is 59.00 minus 50.00 = 9.0; the unpaid order's number and id travel in the
		// "bd" bundle.
		assertEquals("9.0", topup.getBundleExtra("bd").getString("diff"));
		Map<String, Object> order = ShopServer.orders("10001").get(0);
		assertEquals(order.get("ordersNum"), topup.getBundleExtra("bd").getString("ordersNum"));
		assertEquals(order.get("ordersId"), topup.getBundleExtra("bd").getString("orderId"));
		assertEquals("0", order.get("isPay"));
	}

	@Test
	public void refusesACouponForOtherGoodsAndAWrongPassword() {
		ShopServer.setMemberField("10001", "payPwd", "654321");
		ShopServer.setMemberField("10001", "balance", "500.00");
		open("￥148.00");
		screen.findViewById(R.id.tv_bounds).performClick();
		// A hand-made coupon result for 9002 worth 50 is returned with code 1; the server refuses
		// it and the total stays 148.00.
		Intent picked = new Intent().putExtra("bonusId", "9002").putExtra("boundsprice", "50").putExtra("boundstitle", "50元礼券");
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1, picked);
		Wait.until(() -> "该礼券不可用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("￥148.00", text(R.id.tv_lastpay));

		screen.chosewhickpay(screen.findViewById(R.id.relative3));
		pay("123456");
		Wait.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password leaves the order unpaid, without a coupon and the balance untouched.
		assertEquals("0", ShopServer.orders("10001").get(0).get("isPay"));
		assertEquals("", ShopServer.orders("10001").get(0).get("bonusId"));
		assertEquals("500.00", ShopServer.member("10001").get("balance"));
	}
}
