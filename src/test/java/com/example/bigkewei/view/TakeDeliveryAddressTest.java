/*
 * Tests the TakeDeliveryAddress list for member 10001 with IApplication.ischoseaddress set, so
 * tapping a row returns that address as the activity result. setUp clears the static strjson and
 * keeps the ActivityController so back can pause and resume the list, making it reload after
 * AddNewAddress or EditAddress finishes. back waits until the row count equals the server's
 * address count. The main test adds, edits, makes default and chooses an address; the other shows
 * the empty-list toast and the message handed back on back press.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyAddressItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeDeliveryAddressTest {

	private ActivityController<TakeDeliveryAddress> list;
	private LinearLayout rows;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// strjson is static; clearing it lets the test's wait see it filled again after
		// AddNewAddress opens.
		TakeDeliveryAddress.strjson = "";
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
		IApplication.ischoseaddress = true;
		// The controller is kept, not just the activity, so its lifecycle can be driven later.
		list = Robolectric.buildActivity(TakeDeliveryAddress.class).setup();
		rows = (LinearLayout) list.get().findViewById(R.id.ly_address);
	}

	private <T extends Activity> T next(Class<T> kind) {
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(kind.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(kind, intent).setup().get();
	}

	private void back() {
		// Pausing and resuming makes the list reload, as it would when a child screen closes.
		list.pause().resume();
		Wait.until(() -> rows.getChildCount() == ShopServer.addresses("10001").size());
	}

	@Test
	public void addsEditsMakesDefaultAndReturnsTheChosenAddress() {
		Wait.until(() -> rows.getChildCount() == 1);
		list.get().findViewById(R.id.btn_add).performClick();
		AddNewAddress add = next(AddNewAddress.class);
		Wait.until(() -> !TakeDeliveryAddress.strjson.equals(""));
		((EditText) add.findViewById(R.id.edit_name)).setText("李四");
		((EditText) add.findViewById(R.id.edit_fjaddress)).setText("长安街8号");
		((EditText) add.findViewById(R.id.edit_number)).setText("13900000002");
		add.findViewById(R.id.edit_chose).performClick();
		Dialog city = ShadowDialog.getLatestDialog();
		Spinner pro = (Spinner) ((LinearLayout) city.findViewById(R.id.citypicker)).getChildAt(0);
		pro.setSelection(1);
		// The always-true wait gives the spinner selection one pass through Wait.until before the
		// dialog is confirmed.
		Wait.until(() -> true);
		city.findViewById(R.id.btn_sure).performClick();
		// The picker text joins province, city and district; the saved detailedAdds is this text
		// followed by the street.
		assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.edit_chose)).getText().toString());
		add.findViewById(R.id.btn_add).performClick();
		Wait.until(add::isFinishing);
		back();

		Map<String, Object> added = ShopServer.addresses("10001").get(1);
		assertEquals("北京市北京市东城区长安街8号", added.get("detailedAdds"));
		assertEquals("0", added.get("isDefault"));
		// No location was taken, so both coordinates are stored as "0.0".
		assertEquals("0.0", added.get("latitude"));
		assertEquals("0.0", added.get("longitude"));
		((MyAddressItem) rows.getChildAt(1)).getTv_edit().performClick();
		EditAddress edit = next(EditAddress.class);
		assertEquals("李四", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
		((EditText) edit.findViewById(R.id.edit_number)).setText("13900000003");
		((CheckBox) edit.findViewById(R.id.check)).setChecked(true);
		edit.findViewById(R.id.btn_add).performClick();
		Wait.until(edit::isFinishing);
		back();

		List<Map<String, Object>> saved = ShopServer.addresses("10001");
		assertEquals("0", saved.get(0).get("isDefault"));
		assertEquals("1", saved.get(1).get("isDefault"));
		assertEquals("13900000003", saved.get(1).get("phone"));
		Wait.until(() -> "默认地址".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_mr)).getText().toString()));

		rows.getChildAt(1).performClick();
		// Result code 3 is the request code SureList uses for this list; the Intent carries name,
		// siteid and district.
		assertEquals(3, shadowOf(list.get()).getResultCode());
		Intent chosen = shadowOf(list.get()).getResultIntent();
		assertEquals("李四", chosen.getStringExtra("name"));
		assertEquals(saved.get(1).get("receiptsiteId"), chosen.getStringExtra("siteid"));
		assertEquals("东城区", chosen.getStringExtra("district"));
	}

	@Test
	public void withoutAddressesBackReturnsTheMessage() {
		// Member 10002 has no addresses; the static is set directly, and a new controller replaces
		// the one from setUp.
		IApplication.memberId = "10002";
		list = Robolectric.buildActivity(TakeDeliveryAddress.class).setup();
		Wait.until(() -> "您还没有收货地址,请添加".equals(ShadowToast.getTextOfLatestToast()));
		list.get().onBackPressed();
		assertEquals(3, shadowOf(list.get()).getResultCode());
		assertEquals("您还没有收货地址,请添加", shadowOf(list.get()).getResultIntent().getStringExtra("message"));
		// The result carries only the message, with no address fields.
		assertFalse(shadowOf(list.get()).getResultIntent().hasExtra("name"));
	}
}
