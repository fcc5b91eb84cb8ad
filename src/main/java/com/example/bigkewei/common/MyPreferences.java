/*
 * Saves and reads the cart count as text in the private "shopcart" preferences; it uses
 * IApplication's context, so it works only after the application's onCreate.
 */
package com.example.bigkewei.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的购物车商品数
 */
public class MyPreferences {

	private static SharedPreferences prefs() {
		return IApplication.getmContext().getSharedPreferences("shopcart",
				Context.MODE_PRIVATE);
	}

	public static String getShopCartName() {
		// Empty string when nothing has been saved yet.
		return prefs().getString("shopCartNumber", "");
	}

	public static void setShopCartName(String number) {
		prefs().edit().putString("shopCartNumber", number).commit();
	}
}
