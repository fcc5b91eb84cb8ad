package com.base.common.volleywrapper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.base.common.volleywrapper.request.BaseRequestEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Volley请求队列，由Application在启动时用init建立
 */
public class VolleyWrapper {

	private static RequestQueue queue;

	public static void init(Context context) {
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
		queue.add(new GzipJSONRequest(method, request.getRequestUrl(), null,
				listener, errorListener) {
			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				StringBuilder sb = new StringBuilder();
				Map<String, String> form = request.getFormMap();
				try {
					if (form != null) {
						for (Map.Entry<String, String> e : form.entrySet()) {
							if (sb.length() > 0) {
								sb.append('&');
							}
							sb.append(URLEncoder.encode(e.getKey(), "utf-8")).append('=')
									.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "utf-8"));
						}
					}
					return sb.toString().getBytes("utf-8");
				} catch (UnsupportedEncodingException e) {
					return null;
				}
			}
		});
	}

	/**
	 * 请求体为multipart表单（文字与图片）
	 */
	public static void postFileJson(BaseRequestEntity request, int method,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, final MultipartEntity entity) {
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
	public static void getText(final BaseRequestEntity request, int method,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		queue.add(new StringRequest(method, request.getRequestUrl(), listener,
				errorListener) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				return request.toJSONObject().toJSONString().getBytes();
			}

			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}
		});
	}
}
