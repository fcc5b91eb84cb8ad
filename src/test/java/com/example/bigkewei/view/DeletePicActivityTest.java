/*
 * Seeds the application-wide image list with three pictures, opens the delete-picture screen and
 * presses its delete button three times. Each press removes the page the pager shows and the pager
 * then shows the page before it. The press that empties the list finishes the screen with
 * RESULT_OK.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeletePicActivityTest {

	@Test
	public void deletesTheShownPictureEachTimeAndHandsTheRestBack() {
		ShopServer.start();
		List<ImageTextItem> pictures = new ArrayList<ImageTextItem>();
		for (String name : new String[] {"va.jpg", "vb.jpg", "vc.jpg"}) {
			ImageTextItem item = new ImageTextItem();
			item.setPic(name);
			pictures.add(item);
		}
		// The screen reads its pictures from this shared list and its deletions show up in the
		// same list, so the later asserts read it directly.
		IApplication.getInstance().setImageList(pictures);
		DeletePicActivity screen = Robolectric.buildActivity(DeletePicActivity.class).setup().get();

		((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
		screen.findViewById(R.id.deleteBtn).performClick();
		assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
		screen.findViewById(R.id.deleteBtn).performClick();
		assertEquals(1, IApplication.getInstance().getImageList().size());
		assertEquals("vc.jpg", IApplication.getInstance().getImageList().get(0).getPic());

		screen.findViewById(R.id.deleteBtn).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(0, IApplication.getInstance().getImageList().size());
	}
}
