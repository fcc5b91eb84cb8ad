package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bigkewei.H5JumpActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists the home tab opens (flash sales, case sales, famous stores, a store type's stores) and the H5 deep link. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

	/**
	 * The trailing comma matters: GoodsDetail ids here are this page address, a comma, then the
	 * goods id.
	 */
	private static final String GOODS = "http://www.shop.example/mall/goods.html,";

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/**
	 * With a null activityid no extras are added, as MZ_AllList needs none; otherwise the same id
	 * also goes in as johnstonId.
	 */
	private static <T extends Activity> T start(Class<T> screen, String activityid, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (activityid != null) {
			Bundle bd = new Bundle();
			bd.putString("activityid", activityid);
			bd.putString("title", title);
			bd.putString("johnstonId", activityid);
			intent.putExtra("bd", bd);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static ViewGroup rows(Activity screen, int count) {
		return rows(screen, R.id.ly_goods, count);
	}

	private static ViewGroup rows(Activity screen, int id, int count) {
		// Waits for an exact count, so a list that adds extra rows times out rather than passing.
		Wait.until(() -> ((ViewGroup) screen.findViewById(id)).getChildCount() == count);
		return (ViewGroup) screen.findViewById(id);
	}

	private static String opened(Activity screen, String key) {
		Intent i = shadowOf(screen).getNextStartedActivity();
		// The regex drops everything up to the last dot, leaving the simple class name; "storeId"
		// is read as a plain extra, any other key from the "date" Bundle, giving for example
		// "Store 3001".
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + (key.equals("storeId") ? i.getStringExtra(key) : i.getBundleExtra("date").getString(key));
	}

	@Test
	public void flashSaleListShowsItsGoodsRefreshesAndOpensOne() {
		XSQG_List list = start(XSQG_List.class, "401", "限时抢购");
		ViewGroup goods = rows(list, 5);
		assertEquals("限时抢购", ((TextView) list.findViewById(R.id.titleTv)).getText().toString());
		assertEquals("¥159.00", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_newprice)).getText().toString());
		// A downward pull reloads; waiting for 5 rows again shows the refresh replaces rows rather
		// than appending them.
		BrowseTest.pull(list.findViewById(R.id.pull_addview), 200);
		rows(list, 5);
		goods.getChildAt(2).performClick();
		assertEquals("GoodsDetail " + GOODS + "2001", opened(list, "id"));
	}

	@Test
	public void unknownSalesShowTheServersMessage() {
		start(XSQG_List.class, "999", null);
		// Both list screens show the server's message as a toast for an unknown activity id.
		Wait.until(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
		start(ZxtmList.class, "999", null);
		Wait.until(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void caseSaleListShowsItsGoodsAndOpensOne() {
		ZxtmList list = start(ZxtmList.class, "402", null);
		ViewGroup goods = rows(list, 3);
		assertEquals("¥50.00", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_newprice)).getText().toString());
		goods.getChildAt(0).performClick();
		assertEquals("GoodsDetail " + GOODS + "2001", opened(list, "id"));
	}

	@Test
	public void famousStoresShowDistanceAndOpenTheStore() {
		MZ_AllList list = start(MZ_AllList.class, null, null);
		ViewGroup stores = rows(list, R.id.list_dl, 1);
		assertEquals("小美的店", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_storetitle)).getText().toString());
		assertTrue(((TextView) stores.getChildAt(0).findViewById(R.id.distance)).getText().toString().contains("km"));
		stores.getChildAt(0).performClick();
		assertEquals("Store 3001", opened(list, "storeId"));

		// The store's type is changed on the server before the type screen opens; the screen then
		// lists exactly that one store.
		ShopServer.setShopField("3001", "johnTypeId", "2");
		MZ_Detail type = start(MZ_Detail.class, "3001", null);
		rows(type, 1).getChildAt(0).performClick();
		assertEquals("Store 3001", opened(type, "storeId"));
		// An upward pull asks for more; with a single store the screen toasts that all stores are
		// shown.
		BrowseTest.pull(type.findViewById(R.id.pull_addview), -200);
		assertEquals("商家都在这了", ShadowToast.getTextOfLatestToast());
		ShopServer.setShopField("3001", "name", "小美的新店");
		// After the rename, a downward pull reloads and the new name appears only once the reload
		// lands, hence the wait.
		BrowseTest.pull(type.findViewById(R.id.pull_addview), 200);
		Wait.until(() -> "小美的新店".equals(((TextView) rows(type, 1).getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
	}

	@Test
	public void webLinkOpensTheGoodsFromH5() {
		// The link carries the page address and the goods id as query parameters.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bigkewei://goods?url=http://www.shop.example/mall/goods.html&goodsId=2002"));
		link.setClass(RuntimeEnvironment.getApplication(), H5JumpActivity.class);
		H5JumpActivity jump = Robolectric.buildActivity(H5JumpActivity.class, link).setup().get();
		Intent next = shadowOf(jump).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), next.getComponent().getClassName());
		// H5JumpActivity joins address and id with a comma, marks formH5, and finishes itself
		// after starting GoodsDetail.
		assertEquals(GOODS + "2002", next.getBundleExtra("date").getString("id"));
		assertTrue(next.getBundleExtra("date").getBoolean("formH5"));
		assertTrue(jump.isFinishing());
	}
}
