package com.example.bigkewei.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Checks the video screens make before they reconnect a stream.
 */
public class Utils {

	/** 直播需要 Android 4.3 (API 18) 及以上 */
	public static boolean isLiveStreamingAvailable() {
		return Build.VERSION.SDK_INT >= 18;
	}

	/** 是否有可用的网络连接 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
