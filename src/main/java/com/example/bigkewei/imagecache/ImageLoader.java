/*
 * Wraps the Universal Image Loader singleton so that callers can show a network image with the
 * app's square display options.
 */
package com.example.bigkewei.imagecache;

import android.content.Context;
import android.widget.ImageView;

import com.example.bigkewei.common.IApplication;

/**
 * 网络图片加载，内存与磁盘缓存由Universal Image Loader完成
 */
public class ImageLoader {

	/**
	 * The context is accepted but not kept.
	 */
	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(url, imageView, IApplication.getSquare_options());
	}
}
