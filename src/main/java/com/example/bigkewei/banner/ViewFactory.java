/*
 * Builds an ImageView that stretches the picture to its bounds and hands the url to a new
 * ImageLoader, which fills in the picture.
 */
package com.example.bigkewei.banner;

import android.content.Context;
import android.widget.ImageView;

import com.example.bigkewei.imagecache.ImageLoader;

/**
 * 生成显示网络图片的ImageView
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		new ImageLoader(context).DisplayImage(url, imageView);
		return imageView;
	}
}
