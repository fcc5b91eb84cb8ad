/*
 * Exercises the ShoppingCart screen of member 10001 against a reseeded ShopServer whose cart holds
 * three rows. open builds the activity and waits for the three ShppingCartItem rows. The tests
 * click the add, select and delete controls and then check both the rows on screen and the
 * server's cart. setUp clears IApplication.gonext and gives the static cart-count TextView a fresh
 * view, because the screen writes the count there. One test goes on to SureList with the rows
 * left, another checks the stock limit and the refusal of an empty checkout.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.ShppingCartItem;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

	private ShoppingCart screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		app.onCreate();
		// gonext is a static, so it keeps its value from one test to the next unless reset here.
		IApplication.gonext = false;
		// The screen writes the cart count into this static view; a new TextView per test binds it
		// to the current application.
		IApplication.tv_showshoppingcartnumber = new TextView(app);
	}

	private void open() {
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		screen = Robolectric.buildActivity(ShoppingCart.class, new Intent(app, ShoppingCart.class)).setup().get();
		Wait.until(() -> rows().getChildCount() == 3);
	}

	private LinearLayout rows() {
		return (LinearLayout) screen.findViewById(R.id.ly);
	}

	private ShppingCartItem row(int i) {
		return (ShppingCartItem) rows().getChildAt(i);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void changesCountsSelectsDeletesAndGoesToCheckout() {
		open();
		// "3" matches the three seeded rows.
		assertEquals("3", IApplication.tv_showshoppingcartnumber.getText().toString());
		// The total is read before any change so the later wait can see that ticking row 2 changed
		// it.
		String money = text(R.id.tv_allmoney);
		row(0).getTv_shopadd().performClick();
		Wait.until(() -> row(0).getTv_number().getText().toString().equals("2"));
		// The server keeps goodsNum as an int; one add click takes row 0 from 1 to 2.
		assertEquals(2, ShopServer.cart("10001").get(0).get("goodsNum"));
		row(2).getCheck().performClick();
		Wait.until(() -> "1".equals(ShopServer.cart("10001").get(2).get("isSelect")));
		Wait.until(() -> !text(R.id.tv_allmoney).equals(money));

		// tv_edit switches rows into delete mode, showing check_delete; the second click on it
		// leaves that mode before buying.
		screen.findViewById(R.id.tv_edit).performClick();
		row(1).getCheck_delete().performClick();
		screen.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		// The server cart shrinks first; the screen then reloads to two rows.
		Wait.until(() -> ShopServer.cart("10001").size() == 2);
		Wait.until(() -> rows().getChildCount() == 2);

		screen.findViewById(R.id.tv_edit).performClick();
		screen.findViewById(R.id.btn_buy).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SureList.class.getName(), next.getComponent().getClassName());
		SureList sure = Robolectric.buildActivity(SureList.class, next).setup().get();
		// SureList, built from the captured Intent, lists the two goods still in the cart.
		Wait.until(() -> ((LinearLayout) sure.findViewById(R.id.ly_goodslist)).getChildCount() == 2);
	}

	@Test
	public void aSecondDeleteAfterTheReloadRemovesOnlyTheTickedRow() {
		open();
		screen.findViewById(R.id.tv_edit).performClick();
		row(2).getCheck_delete().performClick();
		screen.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Wait.until(() -> rows().getChildCount() == 2);

		screen.findViewById(R.id.tv_edit).performClick();
		row(0).getCheck_delete().performClick();
		// After the reload, the select-all delete box in ly_edit must be unticked, or the second
		// delete would take every row.
		assertFalse(((CheckBox) screen.findViewById(R.id.ly_edit).findViewById(R.id.check_delete)).isChecked());
		screen.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Wait.until(() -> rows().getChildCount() == 1);
		assertEquals(1, ShopServer.cart("10001").size());
		// Row 1 is the only row never ticked, so goods 2002 is what remains.
		assertEquals("2002", ShopServer.cart("10001").get(0).get("goodsId"));
	}

	@Test
	public void refusesMoreThanTheStockAndCheckoutWithNothingChosen() {
		// Goods 2003 is set to 12 through ServiceJson before opening, so the add click on row 2
		// goes past its stock, is refused with a toast and leaves goodsNum at 12.
		new ServiceJson(RuntimeEnvironment.getApplication()).ShopCartNumberEdit("10001", "2003", "12", "1");
		open();
		row(2).getTv_shopadd().performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(12, ShopServer.cart("10001").get(2).get("goodsNum"));

		screen.findViewById(R.id.ly_pay).findViewById(R.id.check).performClick();
		// Select-all first ticks every row, summing goodsNum to 14 with 12 of them from row 2; the
		// second click clears it, and the label then uses its other format.
		Wait.until(() -> text(R.id.tv_allnumber).equals("共14件"));
		screen.findViewById(R.id.ly_pay).findViewById(R.id.check).performClick();
		Wait.until(() -> text(R.id.tv_allnumber).equals("共:0件"));
		screen.findViewById(R.id.btn_buy).performClick();
		assertEquals("请至少选择一件商品!", ShadowToast.getTextOfLatestToast());
		// A refused checkout must not have ticked row 0 on the server.
		assertEquals("0", ShopServer.cart("10001").get(0).get("isSelect"));
	}
}
