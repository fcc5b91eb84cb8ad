/*
 * Robolectric tests for the live-category tab screen. Each test starts ShopServer, resets it and
 * builds the activity through setup(). Because the tabs fill the RadioGroup radio_title only after
 * setup() returns, the tests poll with Wait.until before asserting. One test expects three tabs in
 * server order, with the first checked. The other expects no tabs in two cases: when the server
 * holds no live categories, and after the server is stopped, where the screen's toast is awaited
 * instead.
 */
package com.example.bigkewei.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerPlayLiveItemTest {

	/** Nothing starts this screen; it reads no extras, so it is started plainly. */
	@Test
	public void showsTheLiveCategoriesFromTheServerWithTheFirstChecked() {
		ShopServer.start();
		ShopServer.reset();
		ViewPagerPlayLiveItem screen = Robolectric.buildActivity(ViewPagerPlayLiveItem.class).setup().get();
		RadioGroup tabs = (RadioGroup) screen.findViewById(R.id.radio_title);
		// The tabs are added after setup() returns, so the count is polled until it reaches three
		// rather than read at once.
		Wait.until(() -> tabs.getChildCount() == 3);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.append(((RadioButton) tabs.getChildAt(i)).getText()).append(' ');
		}
		// The trailing space comes from appending one after every name, the last included: three
		// names give "美妆 服饰 美食 ".
		assertEquals("美妆 服饰 美食 ", names.toString());
		assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
	}

	@Test
	public void withNoLiveCategoriesOrNoServerThereAreNoTabs() {
		ShopServer.start();
		ShopServer.reset();
		// Reset first, then empty only the live categories, so the server still answers but with
		// nothing to turn into tabs.
		ShopServer.clearLiveTypes();
		ViewPagerPlayLiveItem screen = Robolectric.buildActivity(ViewPagerPlayLiveItem.class).setup().get();
		// With no tabs to wait for, the test waits for the screen's private radioBtn field, read
		// by reflection, to be set before checking that the group stayed empty.
		Wait.until(() -> ReflectionHelpers.getField(screen, "radioBtn") != null);
		assertEquals(0, ((RadioGroup) screen.findViewById(R.id.radio_title)).getChildCount());

		// The same test then stops the server, so the second screen's request fails; the 未检测到网络
		// toast is awaited before its tabs are counted.
		ShopServer.stop();
		ViewPagerPlayLiveItem offline = Robolectric.buildActivity(ViewPagerPlayLiveItem.class).setup().get();
		Wait.until(() -> "未检测到网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((RadioGroup) offline.findViewById(R.id.radio_title)).getChildCount());
	}
}
