/*
 * Drives the shop owner's order screens under Robolectric against the local ShopServer, which
 * setUp restarts and reseeds with two orders by member 10002, only one of them marked paid. A
 * member is logged in by writing memberId to the "setting" preferences and running the
 * application's onCreate again. Screens are built from the Intents the app itself starts.
 * Wait.until polls, since every server answer arrives asynchronously. The main test ships and
 * receives the paid order and cancels the unpaid one from its detail screen. The other tests check
 * that MyShop starts nothing before its shop loads and that the server refuses an action by the
 * wrong member.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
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
import org.robolectric.util.ReflectionHelpers;

import static com.example.bigkewei.view.MyOrderTest.get;
import static com.example.bigkewei.view.MyOrderTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Member 10002 buys goods of shop 3001, which member 10001 owns. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

	private IApplication app;
	private String paid, unpaid;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		app = (IApplication) RuntimeEnvironment.getApplication();
		paid = order("10002", "2101");
		unpaid = order("10002", "2102");
		// Only the first order is paid, so it can be shipped while the second stays in the
		// layout05 tab to be cancelled.
		ShopServer.setOrderField(paid, "isPay", "1");
	}

	private void login(String member) {
		app.getSharedPreferences("setting", 0).edit().putString("memberId", member).commit();
		// onCreate runs after the write so the application reads the new memberId; the other order
		// would log in the old member.
		app.onCreate();
	}

	/** The order detail, started with the Intent OrderManageAdapter and MyOrder build. */
	static OrderManageListDetail detail(String id, String state) {
		Bundle bd = new Bundle();
		bd.putString("ordersId", id);
		bd.putString("ordersState", state);
		OrderManageListDetail d = Robolectric.buildActivity(OrderManageListDetail.class, new Intent(RuntimeEnvironment.getApplication(), OrderManageListDetail.class).putExtra("bd", bd)).setup().get();
		// The detail loads asynchronously, so the wait ends only when the shown order number
		// equals the one ShopServer holds for that id.
		Wait.until(() -> ((TextView) d.findViewById(R.id.tv_ordernumber)).getText().toString().equals(get(id).get("ordersNum")));
		return d;
	}

	/** The row of a tab that holds just that one order. */
	private View row(OrderManageActivity screen, int tab) {
		screen.findViewById(tab).performClick();
		ListView list = (ListView) screen.findViewById(R.id.listView);
		// Each tab used here must hold exactly one order; the wait also covers the reload the tab
		// click starts.
		Wait.until(() -> list.getAdapter().getCount() == 1);
		return list.getAdapter().getView(0, null, list);
	}

	/** Pulls the order list up for its next page and waits for that page's answer. */
	private void loadMore(OrderManageActivity screen) {
		View orders = screen.findViewById(R.id.refreshScrollView);
		// A drag of -300 moves the content up, asking the scroll view for its next page; the wait
		// then polls its private refreshing field until the reply has landed.
		BrowseTest.pull(orders, -300);
		Wait.until(() -> !(Boolean) ReflectionHelpers.getField(orders, "refreshing"));
	}

	private void sure(OrderManageListDetail d) {
		// The cancel button only opens a dialog; the request is sent by its btn_sure.
		d.findViewById(R.id.btn_cancelorder).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
	}

	@Test
	public void theShopShipsConfirmsAndCancelsItsOrders() {
		login("10001");
		// role is set by hand after login, as the shop screens read this static.
		IApplication.role = "1";
		MyShop shop = Robolectric.buildActivity(MyShop.class, new Intent(app, MyShop.class).putExtra("memberId", "10001")).setup().get();
		Wait.until(() -> ((TextView) shop.findViewById(R.id.shopName)).getText().toString().equals("小美的店"));
		shop.findViewById(R.id.ly_myshopOrderManage).performClick();
		Intent it = shadowOf(shop).getNextStartedActivity();
		assertEquals(OrderManageActivity.class.getName(), it.getComponent().getClassName());
		OrderManageActivity screen = Robolectric.buildActivity(OrderManageActivity.class, it).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listView);
		// Both orders of shop 3001 are listed before any tab is chosen.
		Wait.until(() -> list.getAdapter().getCount() == 2);

		TextView ship = row(screen, R.id.layout02).findViewById(R.id.tv_orderstate);
		assertEquals("发货", ship.getText().toString());
		// A page load runs between taking the row view and clicking it, so the click acts on a
		// view fetched before the list reloaded.
		loadMore(screen);
		ship.performClick();
		// Once shipped, the paid order leaves the layout02 tab, which is then empty.
		Wait.until(() -> list.getAdapter().getCount() == 0);
		TextView received = row(screen, R.id.layout04).findViewById(R.id.tv_orderstate);
		assertEquals("已收货", received.getText().toString());
		received.performClick();
		Wait.until(() -> list.getAdapter().getCount() == 0);
		// The receipt click must have reached the server, which now holds ordersState "6" for the
		// paid order.
		assertEquals("6", get(paid).get("ordersState"));

		row(screen, R.id.layout05).findViewById(R.id.layout).performClick();
		// The row opens the detail for a result; its Intent is kept so RESULT_OK can be handed
		// back to the list later.
		ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
		OrderManageListDetail d = Robolectric.buildActivity(OrderManageListDetail.class, open.intent).setup().get();
		Wait.until(() -> ((Button) d.findViewById(R.id.btn_cancelorder)).getText().toString().equals("取消订单"));
		sure(d);
		Wait.until(() -> d.isFinishing());
		assertEquals("7", get(unpaid).get("ordersState"));
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		loadMore(screen);
		// Delivering the detail's RESULT_OK makes the list reload, and the cancelled order leaves
		// layout05.
		shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, null);
		Wait.until(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void myShopOpensNothingUntilItsShopHasLoaded() {
		login("10001");
		IApplication.role = "1";
		// With the server stopped the shop never loads, so none of the four entry clicks may start
		// an activity.
		ShopServer.stop();
		MyShop shop = Robolectric.buildActivity(MyShop.class, new Intent(app, MyShop.class).putExtra("memberId", "10001")).setup().get();
		for (int id : new int[] {R.id.ly_myshopUpload, R.id.ly_myshopManage, R.id.ly_myshopShopRenovation, R.id.ly_myshopOrderManage}) {
			shop.findViewById(id).performClick();
		}
		assertNull(shadowOf(shop).getNextStartedActivity());
	}

	@Test
	public void onlyTheShopShipsAndOnlyBuyerOrShopTouchAnOrder() {
		login("10002");
		// Buyer 10002 opens its own paid order as state "2"; the cancel-button action is refused
		// with a toast, and ordersState on the server stays null.
		OrderManageListDetail d = detail(paid, "2");
		sure(d);
		Wait.until(() -> "等待商家发货".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, get(paid).get("ordersState"));

		// A new order of goods 2001 is one the shop owner 10001 may not touch; detail opens it as
		// state "5", the server answers with a toast and leaves ordersState null.
		String other = order("10002", "2001");
		login("10001");
		sure(detail(other, "5"));
		Wait.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, get(other).get("ordersState"));
	}
}
