/*
 * Single callback that receives the ScrollViewExtend plus its new (x, y) and previous (oldx, oldy)
 * scroll positions.
 */
package com.example.bigkewei.myscrollview;

/**监听scrollview的滑动**/
public interface ScrollViewListener {
	
	public abstract void onScrollChanged(ScrollViewExtend scrollView,
                                         int x, int y, int oldx, int oldy);
}
