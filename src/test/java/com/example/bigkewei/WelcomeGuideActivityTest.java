/*
 * Checks that the guide's enter button turns isFirstIn in first_pref from unset to false, starts
 * MainActivity by class name and finishes the guide.
 */
package com.example.bigkewei;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide MainActivity opens (no extras): entering marks the first run done and goes back to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

	@Test
	public void enteringRecordsTheFirstRunAndStartsTheApp() {
		WelcomeGuideActivity screen = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
		// While the key is unset the default true is returned, so this holds on a fresh install.
		assertTrue(screen.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
		screen.findViewById(R.id.btn_enter).performClick();
		assertFalse(screen.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.example.bigkewei.MainActivity", next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
