/*
 * ViewPager used by the banner; it adds nothing beyond the two constructors, so layouts can name
 * it.
 */
package com.example.bigkewei.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图所用的ViewPager
 */
public class BaseViewPager extends ViewPager {

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
