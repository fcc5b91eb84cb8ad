/*
 * Each heart is a plain colored square view, added at the bottom centre and animated up and out.
 */
package com.example.bigkewei.IMRongView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 点赞的心：每次 addHeart 在底部放一颗给定颜色的心，向上飘起并淡出后移除。
 */
public class HeartLayout extends RelativeLayout {

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeart(int color) {
		final View heart = new View(getContext());
		heart.setBackgroundColor(color);
		// 24 dp in pixels, e.g. 48 px at density 2.0.
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		LayoutParams lp = new LayoutParams(size, size);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(heart, lp);
		// The heart rises by the layout's full height over 2 s. If the layout has not been
		// measured yet, the height is 0 and the heart only fades.
		heart.animate().translationY(-getHeight()).alpha(0).setDuration(2000).withEndAction(new Runnable() {
			@Override
			public void run() {
				// Removing the view when the animation ends keeps finished hearts from piling up
				// in the layout.
				removeView(heart);
			}
		});
	}
}
