/*
 * Holds the WeChat app ID that AppRegister passes to registerApp.
 */
package com.example.bigkewei.wxapi.net.sourceforge.simcpux;

/** 
 * 微信开放平台相关常量
 */
public class Constants {

	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";  // 微信开放平台的应用APPID
	
	
}
