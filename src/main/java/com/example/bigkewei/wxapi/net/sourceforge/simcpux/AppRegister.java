/*
 * Registers this app with WeChat whenever the receiver gets a broadcast, whatever the intent
 * holds.
 */
package com.example.bigkewei.wxapi.net.sourceforge.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 
 * 微信终端注册广播类
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 将该app注册到微信
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// Uses the shared APP_ID from Constants, so registration follows any change made there.
		api.registerApp(Constants.APP_ID);
		
	}
}
