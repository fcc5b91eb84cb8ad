/*
 * Checks the goods manager for shop 3001 against the local server under two roles, read from the
 * "roleSetting" preferences. Tabs list on-sale and warehouse goods. Taking goods off or putting
 * them up changes their shelf value on the server, and deleting removes them. A role "2" user who
 * puts up goods is sent to the rate screen instead.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsMangerTest {

	private GoodsManger screen;
	private ListView list;

	private void open(String role) {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("roleSetting", 0).edit().putString("role", role).commit();
		// Re-running onCreate makes the application read the role just written.
		app.onCreate();
		Intent intent = new Intent(app, GoodsManger.class);
		intent.putExtra("shopId", "3001");
		screen = Robolectric.buildActivity(GoodsManger.class, intent).setup().get();
		list = (ListView) screen.findViewById(R.id.listView);
		// The on-sale tab opens first and shows only 连帽卫衣.
		waitForTitles("连帽卫衣");
	}

	/** Taps a tab and waits until the list holds exactly those titles. */
	private void showTab(int tab, String... titles) {
		screen.findViewById(tab).performClick();
		waitForTitles(titles);
	}

	private void waitForTitles(String... titles) {
		Wait.until(() -> {
			// The list must hold exactly these titles in this order. With no titles given, it
			// waits for an empty list.
			if (list.getAdapter().getCount() != titles.length) {
				return false;
			}
			for (int i = 0; i < titles.length; i++) {
				if (!titles[i].equals(((TextView) row(i).findViewById(R.id.tv_goodsSellTitle)).getText().toString())) {
					return false;
				}
			}
			return true;
		});
	}

	private View row(int i) {
		// Builds a fresh row view from the adapter each time, not the one on screen. Clicks on its
		// buttons still reach the screen.
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void tabsListTheShopGoodsAndShelvingMovesThemAndDeleteRemovesThem() {
		open("1");
		// Sets up an order and a cart entry for goods 2101 before the goods are deleted.
		String order = MyOrderTest.order("10002", "2101");
		ServiceJson sj = new ServiceJson(screen);
		sj.ShopCartAdd("10001", "2101", "");
		assertEquals("下架", ((TextView) row(0).findViewById(R.id.upload_goods)).getText().toString());
		showTab(R.id.re_house, "运动短裤");
		showTab(R.id.re_sell, "连帽卫衣");

		row(0).findViewById(R.id.upload_goods).performClick();
		waitForTitles();
		// Taking 2101 off empties the on-sale tab and stores shelf "2". The warehouse then lists
		// both goods.
		assertEquals("2", ShopServer.goods("2101").get("shelf"));
		showTab(R.id.re_house, "连帽卫衣", "运动短裤");

		row(0).findViewById(R.id.delete_goods).performClick();
		waitForTitles("运动短裤");
		// After the delete, the test checks other server-backed lists and the shop's order list.
		assertEquals(3, ShopServer.cart("10001").size());
		assertEquals(4, sj.xsqg("2", "12", "401", "20", "1").getList().size());
		assertEquals(3, sj.getmoredate("100", "1").size());
		OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class, new Intent(screen, OrderManageActivity.class).putExtra("shopId", "3001")).setup().get();
		Wait.until(() -> ((ListView) orders.findViewById(R.id.listView)).getAdapter().getCount() == 1);
		ShopOrdersTest.detail(order, "5");
	}

	@Test
	public void distributorPuttingUpGoodsWithoutRateIsSentToSetTheRate() {
		open("2");
		row(0).findViewById(R.id.upload_goods).performClick();
		waitForTitles();
		assertEquals("2", ShopServer.goods("2101").get("shelf"));
		showTab(R.id.re_house, "连帽卫衣", "运动短裤");
		// Row 1 is 运动短裤, goods 2102. Putting it up opens the rate screen and leaves its shelf at
		// "2".
		row(1).findViewById(R.id.upload_goods).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SetRateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2102", next.getStringExtra("goodsId"));
		assertEquals("2", ShopServer.goods("2102").get("shelf"));
	}
}
