/*
 * Checks that StoreDetailActivity, started with an int "johnId" extra, loads store 3001 from the
 * reseeded ShopServer and shows its name and phone line, and that an id the server does not hold
 * gives a toast instead.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.widget.TextView;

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

/** Store's location button starts it with the int "johnId" of the store. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	private static StoreDetailActivity start(int johnId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
		// The id is put as an int, not a String, matching how the store's location button starts
		// this screen.
		intent.putExtra("johnId", johnId);
		return Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheStoreOrSaysItIsUnknown() {
		StoreDetailActivity screen = start(3001);
		TextView name = (TextView) screen.findViewById(R.id.tv_storedetail_name);
		// The name arrives asynchronously, so it is polled; the phone line is read only
		// afterwards, as both come from the same answer.
		Wait.until(() -> "小美的店".equals(name.getText().toString()));
		assertEquals("联系电话：010-65000001", ((TextView) screen.findViewById(R.id.tv_storedetail_tel)).getText().toString());

		// 3999 is not a seeded store; only the toast is checked, as the screen has nothing to
		// show.
		start(3999);
		Wait.until(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
