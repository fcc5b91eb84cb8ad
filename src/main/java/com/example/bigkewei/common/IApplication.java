/*
 * Application object created before any screen; onCreate records the singleton and context, loads
 * the saved member id and role into static fields, and sets up the header data, Volley wrapper,
 * image loader and WeChat API. Most shared state sits in public static fields read and written
 * across screens, while location, city, image list and payment flag are instance fields reached
 * through getInstance.
 */
package com.example.bigkewei.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.TextView;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.VolleyWrapper;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.wxapi.net.sourceforge.simcpux.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 应用全局状态：登录会员、角色、支付与分享标记、定位结果等
 */
public class IApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance and getmContext return null before that.
	 */
	private static IApplication instance;
	private static Context mContext;

	/** 登录会员id，未登录为"" */
	public static String memberId = "";
	/** 会员角色，未设置为"" */
	public static String role = "";
	public static SharedPreferences setting;
	public static SharedPreferences roleSetting;
	/** 全局字体，null为系统默认字体 */
	public static Typeface typeFace;
	public static IWXAPI api;
	/** 底部购物车角标 */
	public static TextView tv_showshoppingcartnumber;

	public static String iswxshare = "";
	public static String ZFUTAOST = "";
	public static String WXTAOST = "";
	public static boolean gonext;
	public static boolean isusebounds;
	public static boolean ischoseaddress;
	/** 定位结果，"经度,纬度"，未定位为"" */
	public static String str_locationResult = "";
	/** 支付宝支付结果，9000为成功；初值表示尚未支付 */
	public static int zfberrCode = -1;
	/** 微信支付结果，0为成功；初值表示尚未支付 */
	public static int wxerrCode = -1;

	private static DisplayImageOptions square_options;

	private double latitude;
	private double longitude;
	private String city;
	private List<ImageTextItem> imageList;
	private Bitmap imageBestBitmap;
	private boolean paySuccess;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mContext = getApplicationContext();
		// Mode 0 is private; memberId comes from "setting" and role from "roleSetting", read here
		// so saved values are back in the statics at each start.
		setting = getSharedPreferences("setting", 0);
		roleSetting = getSharedPreferences("roleSetting", 0);
		memberId = setting.getString("memberId", "");
		role = roleSetting.getString("role", "");
		// Done here so getDeviceId_2 can rely on HeadItem being ready.
		HeadItem.getInstance().init(this);
		VolleyWrapper.init(this);
		// The image loader must be configured before any screen displays an image through it.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		// Shared display options that keep downloaded images both in memory and on disk.
		square_options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		// Created and registered once under the app id; other code uses the static api.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
	}

	public static IApplication getInstance() {
		return instance;
	}

	public static Context getmContext() {
		return mContext;
	}

	public static DisplayImageOptions getSquare_options() {
		return square_options;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public List<ImageTextItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageTextItem> imageList) {
		this.imageList = imageList;
	}

	public void setImageBestBitmap(Bitmap imageBestBitmap) {
		this.imageBestBitmap = imageBestBitmap;
	}

	public boolean isPaySuccess() {
		return paySuccess;
	}

	public void setPaySuccess(boolean paySuccess) {
		this.paySuccess = paySuccess;
	}

	/** 设备id（ANDROID_ID） */
	public String getDeviceId_2() {
		return HeadItem.getInstance().getDeviceId();
	}
}
