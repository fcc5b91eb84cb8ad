/*
 * Supplies the ScrollViewExtend child and the two edge tests the base class checks before it takes
 * over a drag.
 */
package com.example.bigkewei.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.bigkewei.myscrollview.ScrollViewExtend;

/**
 * 包着一个ScrollViewExtend的下拉刷新容器
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollViewExtend> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollViewExtend createRefreshableView(Context context) {
		return new ScrollViewExtend(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ScrollViewExtend scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// Bottom edge: with child height 2000 and view height 800, scrollY 1200 gives 2000 >=
		// 2000, so an upward pull is allowed; having no child also counts as ready.
		return child == null
				|| scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
	}
}
