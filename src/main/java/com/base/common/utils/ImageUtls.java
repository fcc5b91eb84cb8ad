/*
 * Loads bitmaps from a URL or from a picked content URI, and resolves the file path of a picked
 * image. Each method closes what it opens. On a read failure it returns null or a fallback path
 * instead of throwing.
 */
package com.base.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtls {

	/**
	 * 下载图片，失败时返回null
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The 15-second connect and read limits stop a slow server from blocking the caller
			// indefinitely. This call still blocks, so it must run off the main thread.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			try {
				// decodeStream yields null when the bytes are not an image, so a null return can
				// mean either a failed download or undecodable data.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtils.log("downloadBitmap", url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on success and on failure alike.
				conn.disconnect();
			}
		}
	}

	/**
	 * 解码从相册选取的图片，打不开时返回null；读完即关闭输入流
	 */
	public static Bitmap decodePicked(Context context, Uri uri) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 选取图片的文件路径：媒体库记录的DATA列；没有记录时用URI的路径
	 */
	public static String pickedPath(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			// An empty result falls back to the URI's own path, the same as a null cursor.
			return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
		} finally {
			cursor.close();
		}
	}
}
