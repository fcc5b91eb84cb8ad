/*
 * Sends a Volley request whose body is a fastjson object and parses the reply into a JSONObject.
 * The object is serialized once, at construction. getBody sends those UTF-8 bytes, or Volley's
 * form body when there is no object. parseNetworkResponse decodes the reply bytes with the charset
 * named in the headers. deliverResponse hands the parsed object to the listener through Volley's
 * response delivery.
 */
package com.base.common.volleywrapper;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 以fastjson的JSONObject为请求体和响应的Volley请求
 */
public class FastJsonObjectRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> listener;
	private final String requestBody;

	public FastJsonObjectRequest(int method, String url, JSONObject request,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		// Serialized here, so changes made to the JSONObject after construction are not sent.
		this.requestBody = request == null ? null : request.toJSONString();
	}

	/**
	 * 有请求体时为POST，否则为GET
	 */
	public FastJsonObjectRequest(String url, JSONObject request,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		this(request == null ? Method.GET : Method.POST, url, request,
				listener, errorListener);
	}

	/**
	 * 没有JSON请求体时，按Volley的默认方式以表单提交getParams()
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			// super.getBody() encodes getParams() as a form, and returns null when there are no
			// params.
			return requestBody == null ? super.getBody() : requestBody.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			// The cache headers of the response decide how long Volley may reuse it.
			return Response.success(JSONObject.parseObject(json),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both kinds of failure become a ParseError, which goes to the error listener instead
			// of the success listener.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
