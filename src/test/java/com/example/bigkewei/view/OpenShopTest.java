/*
 * Robolectric tests of the open-shop form as a logged-in member. setUp brings up the local
 * ShopServer, commits member id 10001 to the "setting" preferences and reruns the application's
 * onCreate before building the screen. The full-path test fills the form, gets a category from a
 * real ShopType screen by forwarding its result, and supplies both pictures through pick. It then
 * submits and checks the record the server holds, the member-centre data, and how Store and
 * StoreDetailActivity show the new shop. The other test checks the order of the form's refusals
 * and that the member's shop flag is left unchanged.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenShopTest {

	private OpenShop screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		// The id is committed before onCreate runs again, so the activity built next starts as
		// this member and not as a guest.
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
		// setup() takes the activity through create, start and resume, so its listeners are live
		// before any click.
		screen = Robolectric.buildActivity(OpenShop.class).setup().get();
	}

	/** Taps the picture view and answers the picker with a small PNG file. */
	static void pick(Activity screen, int viewId) throws Exception {
		// The click has to come first: getNextStartedActivityForResult below takes the picker
		// Intent that this click started.
		screen.findViewById(viewId).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		File file = File.createTempFile("pic", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// An 8×8 PNG is the smallest real image that still decodes, so the screen's image handling
		// runs on an actual picture.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// receiveResult finds the request code by the same Intent object the screen started, so
		// passing picker back routes RESULT_OK and the file Uri to the branch for the view that
		// was tapped.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private void fill(String name) {
		((EditText) screen.findViewById(R.id.edt_shopName)).setText(name);
		((EditText) screen.findViewById(R.id.edt_shopDesc)).setText("原创设计，正品保证");
	}

	@Test
	public void sendsFormWithCategoryAndPicturesThenShopIsUnderReview() throws Exception {
		fill("小美的数码店");
		// The category label doubles as the button that starts ShopType.
		screen.findViewById(R.id.tv_shopType).performClick();
		Intent toType = shadowOf(screen).getNextStartedActivity();
		// ShopType is built from the Intent the form started, so it gets the extras the form put
		// there.
		ShopType types = Robolectric.buildActivity(ShopType.class, toType).setup().get();
		final ListView list = (ListView) types.findViewById(R.id.lv_shopType);
		// The category list fills in asynchronously; clicking before the adapter exists would hit
		// an empty list.
		Wait.until(() -> list.getAdapter() != null);
		// Position 1 is the second category. The asserts below expect its label on the form and
		// "2" as the id sent to the server.
		list.performItemClick(null, 1, 1);
		assertTrue(types.isFinishing());
		// The finished ShopType's result code and data are handed to the form by hand, as the
		// system would do when the picker closes.
		shadowOf(screen).receiveResult(toType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("数码", ((TextView) screen.findViewById(R.id.tv_shopType)).getText().toString());
		pick(screen, R.id.img_logo);
		pick(screen, R.id.img_banner);

		screen.findViewById(R.id.btn_openShop).performClick();
		// Submission is asynchronous, and the screen finishes once it gets the answer.
		Wait.until(() -> screen.isFinishing());

		// The shop is read back under id 3002, the same id the Store screen is opened with further
		// down.
		Map<String, Object> shop = ShopServer.shop("3002");
		assertEquals("10001", shop.get("memberId"));
		assertEquals("小美的数码店", shop.get("name"));
		assertEquals("2", shop.get("johnstonCid"));
		assertEquals("0", shop.get("checkStatus"));
		// The logo field holds a server image address rather than the local file Uri, so the
		// picture was uploaded as part of the submission.
		assertTrue(((String) shop.get("ico")).startsWith("http://www.shop.example/down/img/v"));
		// The member data is read through the app's own ServiceJson client: the member now counts
		// as having a shop, and its check status is still "0".
		GetPeopleCenterMode gcm = new ServiceJson(screen).GetPeopleCenterDate("10001");
		assertEquals("1", gcm.getIsOpenShop());
		assertEquals("0", gcm.getJohnCheckStatus());

		Store store = Robolectric.buildActivity(Store.class, new Intent(screen, Store.class).putExtra("storeId", "3002")).setup().get();
		// The wait covers the name and both images, because the picture loads finish after the
		// text.
		Wait.until(() -> "小美的数码店".equals(((TextView) store.findViewById(R.id.store_name)).getText().toString())
				&& ((ImageView) store.findViewById(R.id.store_logo)).getDrawable() != null && ((ImageView) store.findViewById(R.id.img_storebg)).getDrawable() != null);
		store.findViewById(R.id.locationBtn).performClick();
		StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
		Wait.until(() -> "小美的数码店".equals(((TextView) detail.findViewById(R.id.tv_storedetail_name)).getText().toString()));
		// The form sends no address or phone, so these labels show only their prefixes.
		assertEquals("店址：", ((TextView) detail.findViewById(R.id.tv_storedetail_address)).getText().toString());
		assertEquals("联系电话：", ((TextView) detail.findViewById(R.id.tv_storedetail_tel)).getText().toString());
	}

	@Test
	public void refusesWithoutPicturesOrCategoryAndStaysOpen() throws Exception {
		fill("小美的数码店");
		screen.findViewById(R.id.btn_openShop).performClick();
		// The picture check runs first and answers at once, which is why this assert does not
		// wait.
		assertEquals("请选择店铺logo和招牌图", ShadowToast.getTextOfLatestToast());

		pick(screen, R.id.img_logo);
		pick(screen, R.id.img_banner);
		screen.findViewById(R.id.btn_openShop).performClick();
		// With both pictures supplied, the category check is next, and its toast may arrive later,
		// so the test waits for it.
		Wait.until(() -> "请选择店铺类目".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(screen.isFinishing());
		// The member's isOpenShop field is still "2", so neither refused submit changed the member
		// on the server.
		assertEquals("2", ShopServer.member("10001").get("isOpenShop"));
	}
}
