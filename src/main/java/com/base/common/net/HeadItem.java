/*
 * Holds one shared set of device and client values for request headers. deviceId and clientVersion
 * stay empty strings until init runs. The OS version and the model are read from Build on every
 * call and need no init.
 */
package com.base.common.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 请求头中的设备与客户端信息，由Application在启动时用init填入
 */
public class HeadItem {

	private static final HeadItem instance = new HeadItem();

	private String deviceId = "";
	private String clientVersion = "";

	public static HeadItem getInstance() {
		return instance;
	}

	public void init(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID is stored as "", so this getter never returns null.
		deviceId = id == null ? "" : id;
		try {
			clientVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure in the package lookup leaves the version empty.
			clientVersion = "";
		}
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getClientOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getClientMobile() {
		return Build.MODEL;
	}

	/**
	 * 应用不使用登录令牌
	 */
	public String getLoginToken() {
		return "";
	}
}
