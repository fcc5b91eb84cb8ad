/*
 * Lays out an adapter's items in one row: fill rebuilds every child from the adapter whenever one
 * is set or reports a change, onMeasure measures each child at its natural width, and onLayout
 * places them left to right from x 0. Views are never recycled and no scroll position is kept, so
 * items past the right edge cannot be reached by scrolling here.
 */
package com.example.bigkewei.mygridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的每一项从左到右排成一行，点击某项时回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	/**
	 * Both callbacks rebuild all children, so every data change costs one getView call per item.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Detaching from the old adapter first stops its later changes from rebuilding this
			// view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Runs even when the adapter is null, which clears every child.
		fill();
	}

	private void fill() {
		// The InLayout variants skip a layout request per child; the single requestLayout at the
		// end asks for one pass.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				final int position = i;
				// convertView is always null, so the adapter builds a new view for every position
				// on each fill.
				final View child = adapter.getView(i, null, this);
				// Replaces any click listener the adapter set on the item's root view and routes
				// the click to performItemClick, which calls the OnItemClickListener with this
				// position and the adapter's id for it.
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(child, position, adapter.getItemId(position));
					}
				});
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					// Items without layout params get wrap width and match height.
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		// Returns null, and setSelection below does nothing: the view keeps no selection.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children may be as tall as this view but no taller, and the UNSPECIFIED width lets each
		// take its full wanted width; in a view measured 120 px high, a child wanting 80 px wide
		// gets 80 px wide and at most 120 px high.
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child starts at top 0 and its x is the sum of the widths before it, so widths
			// 100, 60 and 80 start at 0, 100 and 160; padding and margins are ignored.
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
