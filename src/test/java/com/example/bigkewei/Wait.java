/*
 * Polls a condition for up to 20 s, idling the main looper before each check so that posted
 * callbacks and Handler messages from worker threads get to run. It sleeps 20 ms between tries and
 * fails the test when time runs out.
 */
package com.example.bigkewei;

import android.os.Looper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lets worker threads and the main looper run until a condition holds.
 */
public final class Wait {

	public interface Condition {
		boolean holds();
	}

	public static void until(Condition condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps polling until the deadline.
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out");
	}
}
