/*
 * Square 60dp product thumbnail with a 5dp gap on its right, cropped to fill and loaded from url;
 * its LinearLayout parameters suit a LinearLayout parent.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.bigkewei.common.DensityUtil;
import com.example.bigkewei.imagecache.ImageLoader;

/**
 * 订单列表中一张商品图片
 */
public class MyOrderPic extends ImageView {

	public MyOrderPic(Context context, String url) {
		super(context);
		int size = DensityUtil.dip2px(context, 60);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = DensityUtil.dip2px(context, 5);
		setLayoutParams(lp);
		setScaleType(ScaleType.CENTER_CROP);
		new ImageLoader(context).DisplayImage(url, this);
	}
}
