/*
 * Builds a token request URL from a user's id, name and portrait, and passes it to HttpUtil.get,
 * so the reply arrives asynchronously.
 */
package com.example.bigkewei.IMRongView.FakeServers;

import java.net.URLEncoder;

import io.rong.imlib.model.UserInfo;

/**
 * 向服务器为聊天用户取融云 token；回复 200 时正文为带 "token" 的 JSON。
 */
public class FakeServer {

	private static final String URL = "http://www.shop.example/api/getToken.do";

	public static void getToken(UserInfo user, HttpUtil.OnResponse onResponse) {
		String portrait = user.getPortraitUri() == null ? "" : user.getPortraitUri().toString();
		try {
			// Each value is URL-encoded. A null name is sent as the text "null", and a missing
			// portrait as an empty value.
			HttpUtil.get(URL + "?userId=" + URLEncoder.encode(user.getUserId(), "UTF-8")
					+ "&name=" + URLEncoder.encode(String.valueOf(user.getName()), "UTF-8")
					+ "&portraitUri=" + URLEncoder.encode(portrait, "UTF-8"), onResponse);
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is always supported by Java, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
