/*
 * Walks an order through MyOrder and OrderManageListDetail against the reset local server: paying,
 * cancelling, confirming receipt, rating and opening the goods. order places unpaid orders through
 * ServiceJson as SureList does, and setOrderField moves an order to another state directly on the
 * server. detail opens a tab, waits for its one order in the expected state and opens it with the
 * Intent MyOrder starts; sure presses the detail's action button, confirms, and checks the detail
 * closes with RESULT_OK. get finds a stored order so state changes can be checked on the server.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.network.OrderManageList;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	private IApplication app;
	private MyOrder screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		// onCreate reruns after the preference is written, so the app reads memberId 10001.
		app.onCreate();
	}

	/** The member orders one goods from the cart as an unpaid order, as SureList does. */
	static String order(String member, String goodsId) {
		ServiceJson sj = new ServiceJson(RuntimeEnvironment.getApplication());
		// Three cart calls run in this order: a state call with no goods id, the add, then a state
		// call naming the goods; orderSubmit then makes the order from the cart.
		sj.ShopCartState(member, null, "1", "0");
		sj.ShopCartAdd(member, goodsId, "");
		sj.ShopCartState(member, goodsId, "0", "1");
		// An address is added only when the member has none, so later orders reuse the first
		// address.
		if (ShopServer.addresses(member).isEmpty()) {
			sj.AddAddress(member, "南京北街2号", "辽宁省", "沈阳市", "和平区", "李四", "13800000002", "1", "41.80283", "123.3768", "", "", "辽宁省沈阳市和平区南京北街2号");
		}
		String siteId = (String) ShopServer.addresses(member).get(0).get("receiptsiteId");
		// Only the new ordersId is returned; the rest is read back through get.
		return sj.orderSubmit(member, siteId, "", "0", "", "", "3", "2", "", "", "").getOrdersId();
	}

	private static String order(String goodsId) {
		return order("10001", goodsId);
	}

	/** The stored order. */
	static Map<String, Object> get(String ordersId) {
		// Searches members 10001 then 10002 and returns null when no order matches.
		for (String member : new String[] { "10001", "10002" }) {
			for (Map<String, Object> m : ShopServer.orders(member)) {
				if (m.get("ordersId").equals(ordersId)) {
					return m;
				}
			}
		}
		return null;
	}

	/** Opens the first order of a tab in the detail screen, with the Intent MyOrder builds. */
	private OrderManageListDetail detail(int tab, String id, String state) {
		screen.findViewById(tab).performClick();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Tabs load asynchronously, so this waits until the tab holds exactly one order in the
		// given state.
		Wait.until(() -> list.getAdapter().getCount() == 1 && ((OrderManageList) list.getAdapter().getItem(0)).getOrdersState().equals(state));
		list.performItemClick(null, 0, 0);
		// MyOrder starts the detail for a result with request code 1.
		ShadowActivity.IntentForResult it = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(1, it.requestCode);
		OrderManageListDetail d = Robolectric.buildActivity(OrderManageListDetail.class, it.intent).setup().get();
		TextView num = (TextView) d.findViewById(R.id.tv_ordernumber);
		// The order number matching the server's ordersNum shows the detail has loaded.
		Wait.until(() -> num.getText().toString().equals(get(id).get("ordersNum")));
		return d;
	}

	private void sure(OrderManageListDetail d, String button) {
		Button b = (Button) d.findViewById(R.id.btn_cancelorder);
		assertEquals(button, b.getText().toString());
		b.performClick();
		// The confirmation dialog's tv_pone is empty for these actions.
		assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pone)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Wait.until(() -> d.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
	}

	@Test
	public void paysCancelsConfirmsReceiptAndRates() {
		String unpaid = order("2001");
		String shipped = order("2002");
		// The second order is marked paid and put in state "4" directly on the server, so it shows
		// in the receipt tab.
		ShopServer.setOrderField(shipped, "isPay", "1");
		ShopServer.setOrderField(shipped, "ordersState", "4");
		screen = Robolectric.buildActivity(MyOrder.class, new Intent(app, MyOrder.class).putExtra("bundle", new Bundle())).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Both orders must be listed before any tab is opened.
		Wait.until(() -> list.getAdapter().getCount() == 2);

		OrderManageListDetail d = detail(R.id.tv_order_pay, unpaid, "5");
		d.findViewById(R.id.btn_pay).performClick();
		// The Alipay button starts PayDemoActivity with an ordersubmitMode under "list" whose
		// payTotals equal the stored order's.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_zfb).performClick();
		Intent pay = shadowOf(d).getNextStartedActivity();
		assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(get(unpaid).get("payTotals"), ((ordersubmitMode) pay.getExtras().get("list")).getPayTotals());
		sure(d, "取消订单");
		// Cancelling leaves the unpaid order in state "7".
		assertEquals("7", get(unpaid).get("ordersState"));

		sure(detail(R.id.tv_order_take, shipped, "4"), "确认收货");
		// Confirming receipt moves the shipped order to state "6", which puts it in the done tab.
		assertEquals("6", get(shipped).get("ordersState"));

		d = detail(R.id.tv_order_done, shipped, "6");
		LinearLayout goods = (LinearLayout) d.findViewById(R.id.addview);
		goods.getChildAt(0).findViewById(R.id.tv_evalyate).performClick();
		Intent rate = shadowOf(d).getNextStartedActivity();
		assertEquals(GoEvaluate.class.getName(), rate.getComponent().getClassName());
		// The rate Intent carries the order id and goods id in the "bd" Bundle.
		assertEquals(shipped, rate.getBundleExtra("bd").getString("ordersId"));
		assertEquals("2002", rate.getBundleExtra("bd").getString("goodsId"));
		// GoEvaluate and, below, GoodsDetail are built only to show they start with these extras
		// without throwing.
		Robolectric.buildActivity(GoEvaluate.class, rate).setup();
		goods.getChildAt(0).performClick();
		Intent goodsDetail = shadowOf(d).getNextStartedActivity();
		// The goods id is the part after the comma, as in "address,2002".
		assertEquals("2002", goodsDetail.getBundleExtra("date").getString("id").split(",")[1]);
		Robolectric.buildActivity(GoodsDetail.class, goodsDetail).setup();
	}
}
