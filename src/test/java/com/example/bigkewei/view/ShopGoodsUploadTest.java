/*
 * Tests the goods form end to end. Opened with a shopId it releases new goods; opened with a
 * goodsId it edits existing goods; it refuses attributes and release until a type is chosen. Each
 * sub-screen is started for a result, built by the test from the captured intent, and its result
 * is handed back with receiveResult. The first test then follows the new goods through the manager
 * list, search, detail and cart, an order, and the store page.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsPropertyDataBean;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopGoodsUploadTest {

	/**
	 * Set by open() and read by every helper, so open() must be called first in each test.
	 */
	private ShopGoodsUpload screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.getSharedPreferences("roleSetting", 0).edit().putString("role", "1").commit();
		// onCreate runs again after the preferences are written, so whatever the application loads
		// at start sees member 10001 with role 1.
		app.onCreate();
	}

	private void open(String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsUpload.class);
		intent.putExtra(key, value);
		screen = Robolectric.buildActivity(ShopGoodsUpload.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps the view, starts the screen it asks a result of and returns it; finish() hands the result back. */
	private <T extends Activity> T tapFor(int id, Class<T> screenClass) {
		screen.findViewById(id).performClick();
		// The sub-screen is built from the exact intent the form started, so it gets the extras
		// the form passed.
		return Robolectric.buildActivity(screenClass, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
	}

	private void answer(Activity from, Intent start) {
		ShadowActivity s = shadowOf(from);
		// receiveResult looks up the request by the intent given, so start must match what the
		// form started for that result.
		shadowOf(screen).receiveResult(start, s.getResultCode(), s.getResultIntent());
	}

	@Test
	public void releasesGoodsWithTypeAttributesPicturesAndDescriptionThenGoodsManagerListsThem() throws Exception {
		open("shopId", "3001");
		type(R.id.edt_goodsTitle, "衬衫SE-2021");
		type(R.id.edt_goodsDesc, "透气舒适");
		type(R.id.edt_price, "99.00");
		type(R.id.edt_stock, "20");
		type(R.id.edt_goodsNo, "SM-A505F");
		type(R.id.edt_keyWord, "NZ-0901 T-shirt");

		ChangeType types = tapFor(R.id.tv_goodsType, ChangeType.class);
		final ListView typeList = (ListView) types.findViewById(R.id.goodsType_listView);
		Wait.until(() -> typeList.getAdapter() != null);
		// The first type row is picked; the form then shows 卫衣, which is stored as type id 11.
		typeList.performItemClick(null, 0, 0);
		answer(types, types.getIntent());
		assertEquals("卫衣", text(R.id.tv_goodsType));

		GoodsAttribute attributes = tapFor(R.id.tv_goodsAttribute, GoodsAttribute.class);
		final ListView attributeList = (ListView) attributes.findViewById(R.id.lv_goodsAttribute);
		// The chosen type has two attributes; their values come back joined by a comma in row
		// order.
		Wait.until(() -> attributeList.getChildCount() == 2);
		((EditText) attributeList.getChildAt(0).findViewById(R.id.edt_edit)).setText("白色");
		((EditText) attributeList.getChildAt(1).findViewById(R.id.edt_edit)).setText("XL");
		attributes.findViewById(R.id.keep).performClick();
		answer(attributes, attributes.getIntent());
		assertEquals("白色,XL", text(R.id.tv_goodsAttribute));

		OpenShopTest.pick(screen, R.id.tv_addPic);
		// Two pictures are added and the first is then deleted, which leaves one.
		OpenShopTest.pick(screen, R.id.tv_addPic);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// The main looper is idled so the pager lays out its pages before getChildAt(0).
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(0).performClick();
		ShadowActivity.IntentForResult toDelete = shadowOf(screen).getNextStartedActivityForResult();
		// Tapping a picture opens the delete screen with request code 18.
		assertEquals(18, toDelete.requestCode);
		DeletePicActivity delete = Robolectric.buildActivity(DeletePicActivity.class, toDelete.intent).setup().get();
		delete.findViewById(R.id.deleteBtn).performClick();
		delete.findViewById(R.id.img_shopgoodsUpload_back).performClick();
		answer(delete, toDelete.intent);
		assertEquals(1, pager.getAdapter().getCount());

		BabyDescription description = tapFor(R.id.tv_babyDescription, BabyDescription.class);
		description.findViewById(R.id.edt_imgText).performClick();
		Intent toText = shadowOf(description).getNextStartedActivityForResult().intent;
		AddText add = Robolectric.buildActivity(AddText.class, toText).setup().get();
		((EditText) add.findViewById(R.id.edt_addText)).setText("纯棉面料");
		add.findViewById(R.id.tv_keep).performClick();
		// The text item's result goes to the description screen, not to the goods form.
		shadowOf(description).receiveResult(toText, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		description.findViewById(R.id.description_finish).performClick();
		// The description screen finishes asynchronously after finishing is pressed, so the test
		// waits before answering the form.
		Wait.until(() -> description.isFinishing());
		answer(description, description.getIntent());

		screen.findViewById(R.id.btn_release).performClick();
		Wait.until(() -> screen.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The server gives the first released goods the id "g1".
		Map<String, Object> goods = ShopServer.goods("g1");
		assertEquals("3001", goods.get("shopId"));
		assertEquals("99.00 SM-A505F NZ-0901 T-shirt", goods.get("price") + " " + goods.get("goodsNo") + " " + goods.get("keyWord"));
		assertEquals("11", goods.get("goodsTypeId"));
		assertEquals(1, ((List<?>) goods.get("goodsPics")).size());
		assertTrue(((String) goods.get("goodsProperty")).contains("\"value\":\"XL\""));
		// The text entry is stored as JSON with type "1".
		assertEquals("[{\"content\":\"纯棉面料\",\"type\":\"1\"}]", goods.get("imagetext"));

		Intent manage = new Intent(RuntimeEnvironment.getApplication(), GoodsManger.class);
		manage.putExtra("shopId", "3001");
		GoodsManger manager = Robolectric.buildActivity(GoodsManger.class, manage).setup().get();
		final ListView list = (ListView) manager.findViewById(R.id.listView);
		// After the shop's existing goods, the new goods is the second row.
		Wait.until(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("衬衫SE-2021", ((TextView) row.findViewById(R.id.tv_goodsSellTitle)).getText().toString());
		Wait.until(() -> ((ImageView) row.findViewById(R.id.img_goodsSellPic)).getDrawable() != null);

		// From here member 10002 acts as the buyer.
		IApplication.memberId = "10002";
		Intent search = new Intent(manager, SearchContentList.class).putExtra("date", new Bundle());
		search.getBundleExtra("date").putString("senddate", "SE-2021,0");
		SearchContentList found = Robolectric.buildActivity(SearchContentList.class, search).setup().get();
		Wait.until(() -> BrowseTest.texts(found.getWindow().getDecorView(), R.id.tv_title).equals(Arrays.asList("衬衫SE-2021")));
		((ViewGroup) found.findViewById(R.id.list_dl)).getChildAt(0).performClick();
		GoodsDetail detail = Robolectric.buildActivity(GoodsDetail.class, shadowOf(found).getNextStartedActivity()).setup().get();
		Wait.until(() -> detail.findViewById(R.id.ly_store).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_joinchart).performClick();
		Wait.until(() -> ShopServer.cart("10002").size() == 1);
		// MyOrderTest.order places an order for g1 as member 10002, which the shop's order list
		// then shows.
		MyOrderTest.order("10002", "g1");
		OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class, new Intent(manager, OrderManageActivity.class).putExtra("shopId", "3001")).setup().get();
		ListView orderList = (ListView) orders.findViewById(R.id.listView);
		Wait.until(() -> orderList.getAdapter().getCount() == 1);
		// The order row's first picture is the goods picture, which loads asynchronously.
		ImageView orderPic = (ImageView) ((ViewGroup) orderList.getAdapter().getView(0, null, orderList).findViewById(R.id.ly_pic)).getChildAt(0);
		Wait.until(() -> orderPic.getDrawable() != null);
		Store store = Robolectric.buildActivity(Store.class, new Intent(manager, Store.class).putExtra("storeId", "3001")).setup().get();
		store.findViewById(R.id.re_storegoods).performClick();
		Wait.until(() -> BrowseTest.texts(store.getWindow().getDecorView(), R.id.storegoods_title).contains("衬衫SE-2021"));
	}

	@Test
	public void editShowsTheGoodsAndSavesTheChange() {
		open("goodsId", "2101");
		// Edit mode loads the goods asynchronously, so the test waits for the title first.
		Wait.until(() -> "连帽卫衣".equals(text(R.id.edt_goodsTitle)));
		assertEquals("卫衣", text(R.id.tv_goodsType));
		assertEquals("灰色", text(R.id.tv_goodsAttribute));
		ListView description = (ListView) tapFor(R.id.tv_babyDescription, BabyDescription.class).findViewById(R.id.lv_picText);
		assertEquals("加绒保暖", ((ImageTextItem) description.getAdapter().getItem(0)).getContent());
		// The goods already has one stored picture.
		assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());

		type(R.id.edt_price, "109.00");
		screen.findViewById(R.id.btn_release).performClick();
		Wait.until(() -> screen.isFinishing());

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> goods = ShopServer.goods("2101");
		assertEquals("109.00", goods.get("price"));
		assertEquals("连帽卫衣", goods.get("title"));
		// The picture list is kept unchanged when pictures are not edited.
		assertEquals(Arrays.asList("v2101.png"), goods.get("goodsPics"));
	}

	@Test
	public void asksForTypeBeforeAttributesAndShowsServerRefusal() {
		open("shopId", "3001");
		screen.findViewById(R.id.tv_goodsAttribute).performClick();
		// Checked without a wait, because the refusal comes before any sub-screen starts.
		assertEquals("请先选择商品类别", ShadowToast.getTextOfLatestToast());

		type(R.id.edt_goodsTitle, "纯棉衬衫");
		type(R.id.edt_price, "99.00");
		type(R.id.edt_stock, "20");
		screen.findViewById(R.id.btn_release).performClick();
		Wait.until(() -> "请选择商品类别".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// The refused release created no goods.
		assertNull(ShopServer.goods("g1"));
	}

	@Test
	public void keepReturnsTheValuesOfAnAttributeListLongerThanTheScreen() {
		ArrayList<GoodsPropertyDataBean> properties = new ArrayList<GoodsPropertyDataBean>();
		// Thirty attributes are more than the list shows at once; keep must still return all of
		// them, the last being 值29.
		for (int i = 0; i < 30; i++) {
			GoodsPropertyDataBean p = new GoodsPropertyDataBean();
			p.setPropertyName("属性" + i);
			p.setValue("值" + i);
			properties.add(p);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsAttribute.class).putExtra("goodsProperty", properties);
		GoodsAttribute attributes = Robolectric.buildActivity(GoodsAttribute.class, intent).setup().get();
		attributes.findViewById(R.id.keep).performClick();
		List<String> values = (List<String>) shadowOf(attributes).getResultIntent().getSerializableExtra("goodsPropertyList");
		assertEquals(30, values.size());
		assertEquals("值29", values.get(29));
	}
}
