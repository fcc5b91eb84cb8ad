/*
 * Tests the gift ranking of room "7": first the default list, then the week tab, then the total
 * tab, each reloaded from ShopServer. rows() flattens every adapter row into one string so a whole
 * ranking is compared in a single assertion. pick() taps a tab and waits until the new leader is
 * first.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

	/**
	 * Assigned by the test after the screen is built; rows() and pick() read it, so they can only
	 * run after that.
	 */
	private ListView list;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Each row as "rank name amount medal-visible". */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row, so the text comes
			// from the adapter's data and not from whatever is on screen.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.rankNoTv)).getText() + " "
					+ ((TextView) row.findViewById(R.id.name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.contribute)).getText() + " "
					+ (row.findViewById(R.id.rankNoIcon).getVisibility() == View.VISIBLE));
		}
		return rows;
	}

	private void pick(RankActivity screen, int tab, final String first) {
		screen.findViewById(tab).performClick();
		// Waiting on the count alone would pass on the previous tab's rows; requiring the expected
		// first name makes sure the reload has arrived.
		Wait.until(() -> list.getAdapter().getCount() > 0 && rows().get(0).contains(first));
	}

	@Test
	public void listsTheRoomsGiftRankingByTheChosenFlag() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
		intent.putExtra("liveId", "7");
		RankActivity screen = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
		list = (ListView) screen.findViewById(R.id.listView);
		Wait.until(() -> list.getAdapter().getCount() > 0);
		// The default ranking has two givers, 20 then 5, and the medal shows on both of them.
		assertEquals("[1 小美 20 true, 2 阿明 5 true]", rows().toString());

		pick(screen, R.id.weekRankLayout, "阿明");
		assertEquals("[1 阿明 55 true, 2 小美 20 true]", rows().toString());

		pick(screen, R.id.totalRankLayout, "小红");
		// The total ranking adds a third row, ordered 100, 55, 20; the medal is shown for all
		// three.
		assertEquals("[1 小红 100 true, 2 阿明 55 true, 3 小美 20 true]", rows().toString());
	}
}
