/*
 * Drives the browse screens against ShopServer, with a guest member unless a test sets one, and
 * checks lists by the texts their rows show. texts walks a view tree, filling list rows first.
 * shows, sort, search and refresh wait on texts until the expected titles appear in order. sort
 * and search also wait for the load's progress dialog to close, and refresh waits for the list's
 * refreshing flag to clear. pull fakes a drag with one down event and one up event. Goods are
 * addressed as URL plus a comma plus the goods id, the form that detail screens receive in their
 * "date" bundle.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.common.MyPreferences;
import com.example.bigkewei.custom.WxShareDialog;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;
import com.example.bigkewei.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The browse screens: classify, product lists, search and hot words, goods detail, store, follows. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Intents carry this page joined to a goods id by a comma, as in URL + ",2003". The share link
	 * and the web view add query parameters to it instead.
	 */
	private static final String URL = "http://www.shop.example/mall/goods.html";

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// An empty member id makes the user a guest unless a test sets one.
		IApplication.memberId = "";
	}

	/**
	 * The bundle goes under key only when key is given; with a null key the activity starts
	 * without that extra.
	 */
	private static <T extends Activity> T start(Class<T> c, String key, Bundle extra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
		if (key != null) {
			intent.putExtra(key, extra);
		}
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Bundle bundle(String key, String value) {
		Bundle b = new Bundle();
		b.putString(key, value);
		return b;
	}

	/** The texts of the views with the id under root, in order (list rows included). */
	static List<String> texts(View root, int id) {
		List<String> out = new ArrayList<String>();
		if (root instanceof AbsListView) {
			// Makes the list build its row views, so they become children that the walk below can
			// reach.
			shadowOf((AbsListView) root).populateItems();
		}
		// Passing View.NO_ID as the id matches every text view that has no id; the hot-search test
		// uses this to read the history words.
		if (root.getId() == id && root instanceof TextView) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return out;
	}

	private static List<String> titles(Activity a) {
		return texts(a.getWindow().getDecorView(), R.id.tv_title);
	}

	/** Waits until the product list shows these titles, in this order. */
	private static void shows(Activity a, String... expected) {
		Wait.until(() -> titles(a).equals(Arrays.asList(expected)));
	}

	/** Taps a sort tab (or the search button) and waits for its load (the list's progress dialog closes) to show these titles. */
	private static void sort(Activity a, int tab, String... expected) {
		a.findViewById(tab).performClick();
		// Taken right after the tap, so this is the dialog opened by this load. Waiting for it to
		// close stops the old titles from passing before the new ones arrive.
		Dialog loading = ShadowDialog.getLatestDialog();
		Wait.until(() -> !loading.isShowing() && titles(a).equals(Arrays.asList(expected)));
	}

	/** Types the word into the search box, taps search and waits for its load to show these titles. */
	private static void search(Activity a, String word, String... expected) {
		((TextView) a.findViewById(R.id.edit_searchcontent)).setText(word);
		sort(a, R.id.tv_search, expected);
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Drags the list by dy pixels (down > 0 reloads page 1, up < 0 loads the next page). */
	private static void pull(Activity a, int dy) {
		pull(a.findViewById(R.id.pull_addview), dy);
	}

	static void pull(View list, int dy) {
		long t = SystemClock.uptimeMillis();
		// No move events are sent. For dy 300 the finger goes down at y 500 and up at y 800 after
		// 50 ms; for dy -300 it lifts at y 200.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
	}

	/** Pulls the list down and waits for its reload of page 1 to show these titles. */
	private static void refresh(Activity a, String... expected) {
		pull(a, 300);
		View list = a.findViewById(R.id.pull_addview);
		// refreshing is a private field of the list view, read by reflection.
		Wait.until(() -> !(Boolean) ReflectionHelpers.getField(list, "refreshing") && titles(a).equals(Arrays.asList(expected)));
	}

	@Test
	public void classifyShowsCategoriesAndOpensGoodsAndLists() {
		AllClassify screen = Robolectric.buildActivity(AllClassify.class).setup().get();
		ListView left = (ListView) screen.findViewById(R.id.lv_allclassify);
		ListView right = (ListView) screen.findViewById(R.id.lv_right);
		Wait.until(() -> texts(right, R.id.type_title).equals(Arrays.asList("上衣", "裤装")));
		assertEquals(Arrays.asList("服装", "数码家居"), texts(left, R.id.tv_allclassify));
		assertEquals(Arrays.asList("纯棉T恤", "连帽卫衣"), texts(right, R.id.tv_goodstypetitle));

		// Choosing the second category replaces the types shown on the right.
		left.performItemClick(left.getChildAt(1), 1, 1);
		Wait.until(() -> texts(right, R.id.type_title).equals(Arrays.asList("耳机", "杯壶")));
		right.getChildAt(0).findViewById(R.id.lyitem).performClick();
		Intent detail = next(screen);
		assertEquals(GoodsDetail.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives URL plus ",2003" under "id" in the "date" bundle.
		assertEquals(URL + ",2003", detail.getBundleExtra("date").getString("id"));
		right.getChildAt(1).findViewById(R.id.ly_gotoGoodsDetail).performClick();
		assertEquals("202", next(screen).getBundleExtra("bundle").getString("goodstypeId"));
	}

	@Test
	public void goodsTypeListSortsByPriceAndPopularityAndPages() {
		GoodsTypeContentList screen = start(GoodsTypeContentList.class, "bundle", bundle("goodstypeId", "1"));
		shows(screen, "纯棉T恤", "连帽卫衣");
		// A second tap on the same sort tab flips the order; ly2 and ly3 each show this.
		sort(screen, R.id.ly2, "纯棉T恤", "连帽卫衣");
		sort(screen, R.id.ly2, "连帽卫衣", "纯棉T恤");
		sort(screen, R.id.ly3, "纯棉T恤", "连帽卫衣");
		sort(screen, R.id.ly3, "连帽卫衣", "纯棉T恤");

		// Pulling up asks for the next page. The titles stay the same two, so nothing was
		// appended.
		pull(screen, -300);
		Wait.until(() -> !(Boolean) ReflectionHelpers.getField(screen.findViewById(R.id.pull_addview), "refreshing"));
		assertEquals(Arrays.asList("连帽卫衣", "纯棉T恤"), titles(screen));
		// An empty search reloads without a keyword and keeps the current order.
		search(screen, "", "连帽卫衣", "纯棉T恤");
		pull(screen, 300);
		shows(screen, "连帽卫衣", "纯棉T恤");
		((ViewGroup) screen.findViewById(R.id.list_dl)).getChildAt(0).performClick();
		// After the flips, row 0 is goods 2101.
		assertEquals(URL + ",2101", next(screen).getBundleExtra("date").getString("id"));
	}

	@Test
	public void filterPopupFiltersByPlaceAndPriceRange() {
		GoodsTypeContentList screen = start(GoodsTypeContentList.class, "bundle", bundle("goodstypeId", "1"));
		shows(screen, "纯棉T恤", "连帽卫衣");
		screen.findViewById(R.id.ly4).performClick();
		// The content view is taken once and reused below, so later openings rely on the popup
		// showing this same view again.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CheckBox) menu.findViewById(R.id.ch22)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.rbtn_36)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		// This combination needs a typed price range, so sure only shows a toast.
		assertEquals("请填写区间价钱!", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.btn_cancel).performClick();
		// Cancel applies nothing, and a pull-down reload shows both goods again.
		refresh(screen, "纯棉T恤", "连帽卫衣");

		screen.findViewById(R.id.ly4).performClick();
		((CheckBox) menu.findViewById(R.id.ch22)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.rbtn_31)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		// This combination filters without a typed range and leaves one goods item.
		shows(screen, "连帽卫衣");

		screen.findViewById(R.id.ly4).performClick();
		((CheckBox) menu.findViewById(R.id.ch26)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.rbtn_36)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		assertEquals("请填写区间价钱!", ShadowToast.getTextOfLatestToast());
		((TextView) menu.findViewById(R.id.edit_1)).setText("20");
		((TextView) menu.findViewById(R.id.edit_2)).setText("100");
		// Once both range fields are filled (20 to 100), the same combination that was refused
		// above is accepted and narrows the list.
		menu.findViewById(R.id.btn_sure).performClick();
		shows(screen, "纯棉T恤");

		screen.findViewById(R.id.ly4).performClick();
		((CheckBox) menu.findViewById(R.id.ch2)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		// ch2 on its own brings up a goods item from another type.
		shows(screen, "保温杯");
	}

	@Test
	public void contentListShowsGoodsAndStoresOfTheShopType() {
		ContentList screen = start(ContentList.class, "bundle", bundle("johnTypeId", "1"));
		shows(screen, "纯棉T恤", "连帽卫衣");
		// A keyword search narrows the list to the match; an empty search restores both goods.
		search(screen, "卫衣", "连帽卫衣");
		search(screen, "", "纯棉T恤", "连帽卫衣");
		screen.findViewById(R.id.ly4).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CheckBox) menu.findViewById(R.id.ch22)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.rbtn_31)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		shows(screen, "连帽卫衣");
		// The store tab switches to the stores of the same shop type.
		screen.findViewById(R.id.btn_store).performClick();
		ListView stores = (ListView) screen.findViewById(R.id.lv_storecontent);
		Wait.until(() -> texts(stores, R.id.tv_storetitle).equals(Arrays.asList("小美的店")));
		stores.performItemClick(stores.getChildAt(0), 0, 0);
		Intent store = next(screen);
		assertEquals(Store.class.getName(), store.getComponent().getClassName());
		// storeId is passed as a string, while the location screen further down receives johnId as
		// an int.
		assertEquals("3001", store.getStringExtra("storeId"));
	}

	@Test
	public void hotSearchShowsWordsAndKeepsTenLatestSearches() {
		HotSearch screen = Robolectric.buildActivity(HotSearch.class).setup().get();
		ViewGroup words = (ViewGroup) screen.findViewById(R.id.flowlayout);
		// The server supplies three hot words.
		Wait.until(() -> words.getChildCount() == 3);
		words.getChildAt(1).performClick();
		// senddate joins the word and "0" with a comma. Typed searches also pass the bare word as
		// "input".
		assertEquals("保温杯,0", next(screen).getBundleExtra("date").getString("senddate"));

		// Each search is followed by a fresh screen, so the saved history is read again when the
		// screen is created.
		screen = Robolectric.buildActivity(HotSearch.class).setup().get();
		for (String w : "a b c d e f g h i j k".split(" ")) {
			((TextView) screen.findViewById(R.id.edit_content)).setText(w);
			screen.findViewById(R.id.tv_search).performClick();
			Intent search = next(screen);
			assertEquals(w + ",0", search.getBundleExtra("date").getString("senddate"));
			assertEquals(w, search.getStringExtra("input"));
			screen = Robolectric.buildActivity(HotSearch.class).setup().get();
		}
		// Eleven searches, a to k, leave ten in the history: the oldest, a, is dropped and the
		// rest show oldest first.
		assertEquals(Arrays.asList("b", "c", "d", "e", "f", "g", "h", "i", "j", "k"),
				texts(screen.findViewById(R.id.flowlayout2), View.NO_ID));
		((ViewGroup) screen.findViewById(R.id.flowlayout2)).getChildAt(0).performClick();
		assertEquals("b,0", next(screen).getBundleExtra("date").getString("senddate"));
	}

	@Test
	public void searchShowsMatchesPagesToTheEndOrElseRecommendedGoods() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContentList.class);
		intent.putExtra("date", bundle("senddate", "耳机,0"));
		intent.putExtra("input", "耳机");
		SearchContentList screen = Robolectric.buildActivity(SearchContentList.class, intent).setup().get();
		shows(screen, "蓝牙耳机");
		pull(screen, -300);
		// The next page of results is empty, so a toast appears and the single match stays.
		Wait.until(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("蓝牙耳机"), titles(screen));
		screen.findViewById(R.id.ly4).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CheckBox) menu.findViewById(R.id.ch2)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.rbtn_35)).setChecked(true);
		menu.findViewById(R.id.btn_sure).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		// The filtered reload keeps the one match.
		Wait.until(() -> !loading.isShowing());
		assertEquals(Arrays.asList("蓝牙耳机"), titles(screen));

		// With no match the screen falls back to recommended goods and says so in a toast. A later
		// search from the same screen still finds matches.
		screen = start(SearchContentList.class, "date", bundle("senddate", "手机,0"));
		shows(screen, "纯棉T恤", "连帽卫衣");
		assertEquals("未查到相关物品,请查看推荐商品", ShadowToast.getTextOfLatestToast());
		pull(screen, -300);
		Wait.until(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
		search(screen, "耳机", "蓝牙耳机");
	}

	@Test
	public void goodsDetailFollowsAddsToCartSharesAndOpensTheStore() {
		IApplication.memberId = "10001";
		List<BaseReq> sent = new ArrayList<BaseReq>();
		// Records every request sent through the WeChat API so the share can be inspected.
		IApplication.api = new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				return sent.add(req);
			}
		};
		// The starting number of cart lines, so the checks below hold whatever cart data the
		// server begins with.
		int lines = ShopServer.cart("10001").size();
		// Edits a cart entry through the client's service call before the detail screen reads its
		// cart count.
		new ServiceJson(RuntimeEnvironment.getApplication()).ShopCartNumberEdit("10001", "2003", "2", "1");
		GoodsDetail screen = start(GoodsDetail.class, "date", bundle("id", URL + ",2101"));
		// The store entry becomes visible once the goods have loaded.
		Wait.until(() -> screen.findViewById(R.id.ly_store).getVisibility() == View.VISIBLE);
		screen.findViewById(R.id.img_follow).performClick();
		Wait.until(() -> screen.findViewById(R.id.img_follow_red).getVisibility() == View.VISIBLE);
		// Following adds the goods id to the member's follows on the server.
		assertEquals(Arrays.asList("2101"), ShopServer.member("10001").get("follows"));
		screen.findViewById(R.id.img_follow_red).performClick();
		Wait.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.img_follow).getVisibility());

		screen.findViewById(R.id.btn_joinchart).performClick();
		TextView badge = (TextView) screen.findViewById(R.id.tv_number);
		// The badge and the saved preference read two more than the starting line count, while the
		// cart gains only one line.
		Wait.until(() -> String.valueOf(lines + 2).equals(badge.getText().toString()));
		assertEquals(lines + 1, ShopServer.cart("10001").size());
		assertEquals(String.valueOf(lines + 2), MyPreferences.getShopCartName());

		screen.findViewById(R.id.img_share).performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof WxShareDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_wx1).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		// The first share button sends to the timeline scene with the page URL and the goods id.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(URL + "?goodsId=2101", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

		screen.findViewById(R.id.ly_store).performClick();
		assertEquals("3001", next(screen).getStringExtra("storeId"));
		screen.findViewById(R.id.relat_cart).performClick();
		assertEquals(ShoppingCart.class.getName(), next(screen).getComponent().getClassName());
		// The web view loaded the page with app=1 and the member id added.
		assertEquals(URL + "?goodsId=2101&app=1&memberId=10001", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void goodsDetailPlaysItsVideoOpensLoginForAGuestAndGoesHomeFromAWebLink() {
		// Counted for member 10001 while the screen is used as a guest, to show at the end that
		// nothing was added.
		int lines = ShopServer.cart("10001").size();
		Bundle date = bundle("id", URL + ",2001");
		date.putString("path", "rtmp://live.example/live/7");
		date.putString("live", "1");
		date.putBoolean("formH5", true);
		GoodsDetail screen = start(GoodsDetail.class, "date", date);
		// The goods and the cart count load on two threads; the buttons answer once both are in.
		Wait.until(() -> screen.findViewById(R.id.btn_joinchart).hasOnClickListeners() && (Boolean) ReflectionHelpers.getField(screen, "isLoaded"));
		// With a path and live "1" in the bundle, the video view starts out visible.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mVideo).getVisibility());
		screen.findViewById(R.id.closelive).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.mVideo).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.ly_store).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.img_follow_red).getVisibility());
		// As a guest, each of these taps opens WXEntryActivity instead of acting.
		for (int id : new int[] { R.id.img_follow, R.id.btn_joinchart, R.id.relat_cart }) {
			screen.findViewById(id).performClick();
			assertEquals(WXEntryActivity.class.getName(), next(screen).getComponent().getClassName());
		}
		// The guest taps left both the follows and the cart untouched on the server.
		assertNull(ShopServer.member("10001").get("follows"));
		assertEquals(lines, ShopServer.cart("10001").size());
		screen.onBackPressed();
		// Opened from a web link (formH5 true), back leads to Paging.
		assertEquals(Paging.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void storeShowsItsGoodsVideosAndLiveAndOpensThem() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Store.class);
		intent.putExtra("storeId", "3001");
		// The controller is kept so the screen can be recreated at the end.
		ActivityController<Store> controller = Robolectric.buildActivity(Store.class, intent).setup();
		Store screen = controller.get();
		TextView name = (TextView) screen.findViewById(R.id.store_name);
		Wait.until(() -> "小美的店".equals(name.getText().toString()));
		// The live icon shows the zhibo drawable.
		assertEquals(R.drawable.zhibo, shadowOf(((ImageView) screen.findViewById(R.id.liveStatusIcon)).getDrawable()).getCreatedFromResId());
		View root = screen.getWindow().getDecorView();
		Wait.until(() -> texts(root, R.id.storegoods_title).contains("连帽卫衣"));
		screen.findViewById(R.id.videoLayout).performClick();
		// The video tab lists one video.
		Wait.until(() -> ((ListView) screen.findViewById(R.id.lv_storevideo)).getCount() == 1);

		screen.findViewById(R.id.locationBtn).performClick();
		assertEquals(3001, next(screen).getIntExtra("johnId", 0));
		screen.findViewById(R.id.liveStatusIcon).performClick();
		// The live screen does not start at once on the tap, so the test waits for it.
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Bundle live = next(screen).getBundleExtra("bundle");
		assertEquals("7 rtmp://live.example/live/7 春季新品试妆", live.getString("liveid") + " " + live.getString("path") + " " + live.getString("livetitle"));
		// recreate rebuilds the activity as a configuration change would, and both the goods and
		// the video list must load again.
		Store turned = controller.recreate().get();
		Wait.until(() -> texts(turned.getWindow().getDecorView(), R.id.storegoods_title).contains("连帽卫衣"));
		Wait.until(() -> ((ListView) turned.findViewById(R.id.lv_storevideo)).getCount() == 1);
	}

	@Test
	public void myFollowsListsTheFollowedGoodsOrSaysThereAreNone() {
		IApplication.memberId = "10001";
		MyAttention screen = Robolectric.buildActivity(MyAttention.class).setup().get();
		// With no follows yet, the screen reports that there are none.
		Wait.until(() -> "您还没有关注商品".equals(ShadowToast.getTextOfLatestToast()));

		// Seeds a follow directly on the server; a second screen must then list it.
		ShopServer.setMemberField("10001", "follows", new ArrayList<String>(Arrays.asList("2003")));
		MyAttention second = Robolectric.buildActivity(MyAttention.class).setup().get();
		shows(second, "蓝牙耳机");
		((ViewGroup) second.findViewById(R.id.addview)).getChildAt(0).performClick();
		assertEquals(URL + ",2003", next(second).getBundleExtra("date").getString("id"));
	}
}
