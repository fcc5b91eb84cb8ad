/*
 * Puts requests built from a BaseRequestEntity onto one shared Volley queue. Every method takes
 * its URL from getRequestUrl. The methods differ only in the body they send: a JSON object, a form
 * map, a multipart entity, or no body with a plain-text reply.
 */
package com.base.common.volleywrapper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.base.common.volleywrapper.request.BaseRequestEntity;

import java.util.Map;

/**
 * Volley请求队列，由Application在启动时用init建立
 */
public class VolleyWrapper {

	/**
	 * Null until init runs. Every request method dereferences it, so calling one earlier throws
	 * NullPointerException.
	 */
	private static RequestQueue queue;

	public static void init(Context context) {
		// Using the application context keeps the queue from holding on to an activity.
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

	/**
	 * URL带上@RequestParam参数，请求体为@PostEntityParam参数组成的JSON
	 */
	public static void getJson(BaseRequestEntity request, int method,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		queue.add(new GzipJSONRequest(method, request.getRequestUrl(),
				request.toJSONObject(), listener, errorListener));
	}

	/**
	 * 请求体为getFormMap()的表单
	 */
	public static void postFormJson(final BaseRequestEntity request, int method,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// No JSON object is passed. The form comes from getFormMap through the overridden
		// getParams, with a matching urlencoded content type.
		queue.add(new GzipJSONRequest(method, request.getRequestUrl(), null,
				listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				return request.getFormMap();
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=utf-8";
			}
		});
	}

	/**
	 * 请求体为multipart表单（文字与图片）
	 */
	public static void postFileJson(BaseRequestEntity request, int method,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, final MultipartEntity entity) {
		// The body bytes and the content type both come from the same MultipartEntity, so the
		// boundary in the header matches the one in the body.
		queue.add(new GzipJSONRequest(method, request.getRequestUrl(), null,
				listener, errorListener) {
			@Override
			public String getBodyContentType() {
				return entity.getContentType();
			}

			@Override
			public byte[] getBody() {
				return entity.getBody();
			}
		});
	}

	/**
	 * 响应按文本返回，不做JSON解析
	 */
	public static void getText(BaseRequestEntity request, int method,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Only the URL is taken from the entity; no body is attached.
		queue.add(new StringRequest(method, request.getRequestUrl(), listener,
				errorListener));
	}
}
