/*
 * Tests the distribution form for goods 2003. fill() types a price and five rates, two in the
 * first group and three in the second, then presses OK. Valid input is stored on the goods. A
 * missing value, a group whose rates do not add up to 10, or an oversized number is refused with a
 * toast and nothing changes. A server refusal or an unreachable server also keeps the screen open.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.EditText;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SetRateActivityTest {

	private SetRateActivity screen;

	private static final String GOODS = "2003";

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		screen = open(GOODS);
	}

	@After
	public void restartServer() {
		// One test stops the server, so it is restarted after each test for the ones that follow.
		ShopServer.start();
	}

	private static SetRateActivity open(String goodsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetRateActivity.class);
		intent.putExtra("goodsId", goodsId);
		return Robolectric.buildActivity(SetRateActivity.class, intent).setup().get();
	}

	private void fill(String price, String... rates) {
		// The order of these ids matches the order of the rates argument, and rates needs at least
		// five entries.
		int[] ids = {R.id.twoRate1Et, R.id.twoRate2Et, R.id.threeRate1Et, R.id.threeRate2Et, R.id.threeRate3Et};
		((EditText) screen.findViewById(R.id.distriPriceEt)).setText(price);
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(rates[i]);
		}
		screen.findViewById(R.id.okBtn).performClick();
	}

	@Test
	public void sendsPriceAndRatesThenClosesWhenServerAccepts() {
		fill("12.5", "6", "4", "5", "3", "2");
		Wait.until(() -> screen.isFinishing());

		assertEquals("12.5", ShopServer.goods(GOODS).get("distriPrice"));
		// The stored rate string joins each group's rates with commas and the two groups with "|":
		// 6,4 and 5,3,2 give "6,4|5,3,2". Each group adds up to 10.
		assertEquals("6,4|5,3,2", ShopServer.goods(GOODS).get("distriRate"));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesMissingValuesAndRatesThatDoNotSumToTen() {
		Object before = ShopServer.goods(GOODS).get("distriRate");
		fill("", "6", "4", "5", "3", "2");
		// These toasts are checked without a wait, because validation refuses the input on the
		// spot.
		assertEquals("请填写分销金额", ShadowToast.getTextOfLatestToast());

		fill("12.5", "6", "4", "5", "", "2");
		assertEquals("请填写分销比例", ShadowToast.getTextOfLatestToast());

		fill("12.5", "6", "5", "5", "3", "2");
		// The first group adds up to 6+5 = 11, so it is refused even though the second group adds
		// up to 10.
		assertEquals("各级分销比例和必须为10", ShadowToast.getTextOfLatestToast());

		// A rate too large for an int gets the same toast as a missing rate.
		fill("12.5", "99999999999", "4", "5", "3", "2");
		assertEquals("请填写分销比例", ShadowToast.getTextOfLatestToast());

		assertFalse(screen.isFinishing());
		// None of the refused attempts changed the stored rates.
		assertEquals(before, ShopServer.goods(GOODS).get("distriRate"));
	}

	@Test
	public void staysOpenWithServerMessageWhenServerRefuses() {
		// Reopening with an id the server does not know replaces the field, so fill types into
		// this new screen.
		screen = open("9999");
		fill("12.5", "6", "4", "5", "3", "2");
		Wait.until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(screen.isFinishing());
	}

	@Test
	public void saysNetworkIsWeakWhenServerIsUnreachable() {
		ShopServer.stop();
		fill("12.5", "6", "4", "5", "3", "2");
		Wait.until(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(screen.isFinishing());
	}
}
