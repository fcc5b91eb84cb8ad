/*
 * Converts dp to pixels rounded to nearest: 5dp at density 1.5 is 7.5, plus 0.5, giving 8.
 */
package com.example.bigkewei.common;

import android.content.Context;

public class DensityUtil {

	/** dp转为px */
	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
