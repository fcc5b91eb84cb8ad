/*
 * Checks the cycling banner fragment found in the center_xsqglist layout. It is given three ADInfo
 * items and five views: the last item in front, the three real ones, then the first item behind.
 * The test expects it to start on pager position 1, report a tap with its ADInfo and pager
 * position, and move positions 4 and 0 onto the real copies at 1 and 3.
 */
package com.example.bigkewei.banner;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.bigkewei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The banner carousel as XSQG_List and FirstPage use it (both in the ring): found in the inflated
 * layout, given n + 2 padded views, it reports the pager position of a tapped image and wraps at the ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

	@Test
	public void tapsReportThePagerPositionAndTheEndsWrapToTheRealImages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(LayoutInflater.from(activity).inflate(R.layout.center_xsqglist, null));
		CycleViewPager cycle = (CycleViewPager) activity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		List<ADInfo> infos = new ArrayList<ADInfo>();
		for (String url : new String[] {"a", "b", "c"}) {
			ADInfo info = new ADInfo();
			info.setUrl(url);
			infos.add(info);
		}
		List<ImageView> views = new ArrayList<ImageView>();
		// The views are padded as last, real items, first. For a, b, c that gives c, a, b, c, a,
		// with the real images at positions 1 to 3.
		for (String url : new String[] {"c", "a", "b", "c", "a"}) {
			views.add(ViewFactory.getImageView(activity, url));
		}
		final List<Object> clicks = new ArrayList<Object>();
		cycle.setCycle(true);
		cycle.setData(views, infos, new CycleViewPager.ImageCycleViewListener() {
			@Override
			public void onImageClick(ADInfo info, int position, View imageView) {
				clicks.addAll(Arrays.asList(info.getUrl(), position));
			}
		});
		cycle.setWheel(true);
		cycle.setTime(3000);
		cycle.setIndicatorCenter();
		ViewPager pager = (ViewPager) cycle.getView().findViewById(R.id.viewPager);
		assertEquals(1, pager.getCurrentItem());
		// views.get(2) is image b at pager position 2. The listener receives "b" and 2, the pager
		// position, not b's index 1 in infos.
		views.get(2).performClick();
		assertEquals(Arrays.asList("b", 2), clicks);
		// Position 4 is the padded copy of a, so the pager moves to the real a at 1. Position 0,
		// the copy of c, moves to 3.
		pager.setCurrentItem(4);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(3, pager.getCurrentItem());
	}
}
