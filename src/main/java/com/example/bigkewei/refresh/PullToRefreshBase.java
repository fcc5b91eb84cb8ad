/*
 * Wraps a scrollable child in a vertical LinearLayout and turns a vertical drag at its edge into
 * one callback. The container takes over the gesture only once the subclass reports the child at
 * the matching edge. On release, the drag direction picks the down or up listener, and a busy flag
 * blocks further callbacks until onRefreshComplete.
 */
package com.example.bigkewei.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器：在顶部下拉或在底部上拉，松手后回调对应的监听
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final T refreshableView;
	private OnRefreshListener onPullDown;
	private OnRefreshListener onPullUp;
	private final int touchSlop;
	private float startY;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Runs from the superclass constructor, so subclass implementations must not rely on their
		// own fields.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	/**
	 * @param down 下拉刷新
	 * @param up 上拉加载更多
	 */
	public void setMyRefrsh(OnRefreshListener down, OnRefreshListener up) {
		onPullDown = down;
		onPullUp = up;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			// Returning false on DOWN lets the child receive the touch; only the start position is
			// kept.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - startY;
			return !refreshing
					&& ((dy > touchSlop && isReadyForPullDown()) || (dy < -touchSlop && isReadyForPullUp()));
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP && !refreshing) {
			float dy = event.getY() - startY;
			OnRefreshListener listener = dy > 0 ? onPullDown : onPullUp;
			if (Math.abs(dy) > touchSlop && listener != null) {
				// Set before the callback so that a listener calling onRefreshComplete right away
				// clears it again.
				refreshing = true;
				listener.onRefresh();
			}
		}
		return action != MotionEvent.ACTION_CANCEL;
	}
}
