/*
 * Two tests of the tab screen Paging. The first taps each of the five tab buttons, checks the
 * current tab tag, then builds that tab's screen from the Intent the TabSpec holds and checks that
 * it survives startup work. The second drives the cart badge through MyPreferences and the static
 * memberId, using pause and resume to make the screen show the new state.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.common.MyPreferences;
import com.example.bigkewei.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paging's five tabs, opened by their buttons as MainActivity starts Paging (with the update result under "list"). */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

	@Test
	public void eachTabStartsItsScreen() {
		ShopServer.start();
		ShopServer.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Paging.class);
		// The cast picks a single putExtra overload; a bare null would be ambiguous between them.
		intent.putExtra("list", (java.io.Serializable) null);
		Paging tabs = Robolectric.buildActivity(Paging.class, intent).setup().get();
		// The three arrays run in step: button i should select tag i and start screen i.
		int[] buttons = {R.id.img_cart, R.id.img_personal, R.id.img_livegray, R.id.img_typegray, R.id.img_home1};
		String[] tags = {"manager", "release", "live", "classify", "homepage"};
		Class<?>[] screens = {ShoppingCart.class, PeopleCenter.class, PlayLiveItem.class, AllClassify.class, FirstPage.class};
		for (int i = 0; i < 5; i++) {
			tabs.findViewById(buttons[i]).performClick();
			assertEquals(tags[i], tabs.getTabHost().getCurrentTabTag());
			// Robolectric's TabHost keeps each tab's Intent without hosting it: the test starts it as the tab would.
			Intent content = shadowOf(tabs.getTabHost()).getCurrentTabSpec() == null ? null
					: shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			// asSubclass makes the Class fit buildActivity's bound; the Intent comes from the
			// spec, so the screen gets the tab's own extras.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), content).setup().get();
			// Running the posted main-thread work lets a screen that finishes during its startup
			// loads show that before the check.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void theCartBadgeShowsTheStoredCountOfAMemberOnly() {
		// The badge needs both a member id and a non-zero count, so both are set before the screen
		// is built.
		IApplication.memberId = "10001";
		MyPreferences.setShopCartName("3");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Paging.class).putExtra("list", (java.io.Serializable) null);
		org.robolectric.android.controller.ActivityController<Paging> c = Robolectric.buildActivity(Paging.class, intent).setup();
		TextView badge = (TextView) c.get().findViewById(R.id.shoppingcartnumber);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		MyPreferences.setShopCartName("0");
		// Pausing and resuming makes the screen show the badge again from the stored count, which
		// is now "0" and hides it.
		c.pause().resume();
		assertEquals(View.INVISIBLE, badge.getVisibility());
		MyPreferences.setShopCartName("3");
		// The count goes back to "3" but the member id is cleared, so the hidden badge proves the
		// member check on its own.
		IApplication.memberId = "";
		c.pause().resume();
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}
}
