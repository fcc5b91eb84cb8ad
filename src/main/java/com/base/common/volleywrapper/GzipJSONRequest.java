/*
 * A Volley JSON request that sets a 15-second, no-retry policy when it is built, declares a UTF-8
 * JSON body and sends device and client headers, adding the login token only when one is stored.
 * For 200 and 201 responses it decodes the body as UTF-8 and parses it with fastjson. Parse errors
 * become error responses. A null response, any other status, or a body that fails to decode goes
 * to the parent class's parsing.
 */
package com.base.common.volleywrapper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.base.common.net.HeadItem;
import com.base.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON 请求，统一设置重连策略与请求头
 * 
 */
public class GzipJSONRequest extends FastJsonObjectRequest {

    /**
     * Gates the custom parse path; because it is true, 200 and 201 responses are always parsed
     * here.
     */
    private static final boolean DEBUG = true;
    
	public GzipJSONRequest(int method, String url, JSONObject request,
			com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, request, listener, errorListener);
		// Both constructors install the policy, so it replaces Volley's default one.
		setMyRetryPolicy();
	}

	public GzipJSONRequest(String url, JSONObject request,
						   com.android.volley.Response.Listener<JSONObject> listener,
						   com.android.volley.Response.ErrorListener errorListener) {
		super(url, request, listener, errorListener);
		setMyRetryPolicy();
	}

	/**
	 * 设置重连策略，规定重连时间和次数
	 */
	private void setMyRetryPolicy() {
		// 超时时间为15s，重试次数为0
		RetryPolicy mRetryPolicy=new DefaultRetryPolicy(15*1000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		// With a 15000 ms timeout and 0 retries, one attempt is made and the backoff multiplier
		// never applies.
		setRetryPolicy(mRetryPolicy);
	}

	private static final String PROTOCOL_CHARSET = "utf-8";

	@Override
	public String getBodyContentType() {
		return "application/json; charset=" + PROTOCOL_CHARSET;
	}
	
    @Override
    public int getMethod() {
        return super.getMethod();
    }
	@Override
    public Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
    	LogUtils.log("volley", "parseNetworkResponse");
    	if (DEBUG) {
            if (response != null
                    && (response.statusCode == 200 || (response.statusCode == 201))) {
                String s = null;
                try {
                    // Trimming removes leading and trailing whitespace from the body before it is
                    // parsed as JSON.
                    s = new String(response.data, "utf-8").trim();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();

                }
                if (s != null) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        // A null cache entry means Volley does not cache these responses.
                        return Response.success(jsonObject, null);
                    } catch (JSONException e) {
                    	e.printStackTrace();

                        // A body that is not valid JSON goes to the error listener and does not
                        // fall back to the parent's parsing.
                        return Response.error(new VolleyError(e));
                    }
                }
            }
        }
        // Reached for a null response, a status other than 200 or 201, or a body that failed to
        // decode.
        return super.parseNetworkResponse(response);
    }
	/**
	 * 请求头
	 * 
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// 头信息设置
		Map<String, String> headers = new HashMap<String, String>();

		// The map is built fresh on every call, so changes to HeadItem, such as a new login token,
		// apply to the next request sent.
		headers.put("deviceId", HeadItem.getInstance().getDeviceId());
		headers.put("clientOs", "android");
		headers.put("clientOsVersion", HeadItem.getInstance()
				.getClientOsVersion());
		headers.put("clientVersion", HeadItem.getInstance().getClientVersion());
		headers.put("clientMobile", HeadItem.getInstance().getClientMobile());
		// A null or empty token leaves the loginToken header out entirely.
		if (!TextUtils.isEmpty(HeadItem.getInstance().getLoginToken())) {
			headers.put("loginToken", HeadItem.getInstance().getLoginToken());
		}

		// 只记录头名称，不记录登录令牌等值
		LogUtils.log("getHeaders", "headers=" + headers.keySet());
		return headers;
	}	
	
}
