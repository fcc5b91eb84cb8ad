/*
 * Adds nothing to ScrollView; the two constructors let it be created in code or inflated from
 * layout XML.
 */
package com.example.bigkewei.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新容器里的ScrollView
 */
public class ScrollViewExtend extends ScrollView {

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
