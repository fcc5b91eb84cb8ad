/*
 * Sends HTTP requests for the app and returns each result as a string, with helpers for hashing,
 * value encoding, network checks and opening system settings. The four POST methods share one
 * flow: a null map becomes an empty one, it is passed through SecretKey.GetRequestParamKey, each
 * pair goes into a UTF-8 form body, and a new DefaultHttpClient executes the request and is shut
 * down in finally. They return the response body, or one of the markers "error", "SoError" or
 * "IOError", and differ only in how keys and values are transformed. The static dialog is shared
 * state: callers show it before a request, and some request paths dismiss it on failure.
 */
package com.example.bigkewei.ope.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import cn.iimob.net.keys.android.SecretKey;

import com.example.bigkewei.custom.SFProgrssDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class IF_Net {
	// 进度条对话框
	private static SFProgrssDialog dialog;

	public static void showProgressDialog(Context context) {
		dialog = SFProgrssDialog.showdialog(context, "");
	}

	public static void closeProgressDialog() {
		// Does nothing if no dialog was shown yet or it is already dismissed, so calling it more
		// than once does no harm.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// 有返回错误提示的方法
	public static String httpRequestPost(final String linkAddress, Map<String, String> parameterMap, int timeOut) {
		// Gives GetRequestParamKey a non-null map, so callers may pass null when a request has no
		// parameters.
		if (parameterMap == null) {
			parameterMap = new HashMap<String, String>();
		}
		parameterMap = SecretKey.GetRequestParamKey(parameterMap);
		String resultStr = null;
		HttpParams httpParam = new BasicHttpParams();
		// timeOut is in seconds and applies only to connecting; the read timeout is fixed at 15
		// seconds.
		HttpConnectionParams.setConnectionTimeout(httpParam, timeOut * 1000);
		HttpConnectionParams.setSoTimeout(httpParam, 15000);
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		httpClient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY);
		try {
			HttpPost httpost = new HttpPost(linkAddress);
			if (parameterMap != null) {
				List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
				for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Each value is XOR-encoded by Encode, then URL-encoded with '%' turned into
					// '-', and then form-encoded again by the entity. For example, the character
					// 0x12 becomes "%12" and then "-12".
					BasicNameValuePair bnvp = new BasicNameValuePair(key, IF_Net.UnicodeTostr(IF_Net.Encode(value)));
					nvps.add(bnvp);
				}
				httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			}
			HttpResponse response;

			response = httpClient.execute(httpost);
			String tm = response.getStatusLine().toString();

			// Matches any '4' or '5' after index 0 of the status line. "HTTP/1.1 404 Not Found"
			// has '4' at index 9, so it counts as an error, while "HTTP/1.1 200 OK" does not.
			if (tm.indexOf("4") > 0 || tm.indexOf("5") > 0) {
				resultStr = "error";
				// Of the four POST methods, only this one also dismisses the dialog when the
				// response status is an error.
				closeProgressDialog();
				Log.d("", "");
			}

			// A response with a body replaces the "error" marker set above, so callers get the
			// marker only when the error response has no entity.
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String backStream = EntityUtils.toString(entity);
				resultStr = backStream.toString();
				entity.consumeContent();
			}
		} catch (SocketTimeoutException ex) {
			// SocketTimeoutException is an IOException, so it must be caught first to be reported
			// as "SoError" rather than "IOError".
			resultStr = "SoError";
			closeProgressDialog();
		} catch (IOException e) {
			resultStr = "IOError";
			e.printStackTrace();
			closeProgressDialog();
		} catch (Exception e) {
			resultStr = "error";
			closeProgressDialog();
			e.printStackTrace();
			Log.d("", "");
		} finally {
			// Each call builds its own client, so shutting down its connection manager releases
			// that call's connections on every path.
			httpClient.getConnectionManager().shutdown();
		}

		return resultStr;
	}

	// post请求不进行Unicode编码
	public static String httpRequestPostNotUnicode(final String linkAddress, Map<String, String> parameterMap, int timeOut) {
		if (parameterMap == null) {
			parameterMap = new HashMap<String, String>();
		}
		parameterMap = SecretKey.GetRequestParamKey(parameterMap);
		String resultStr = null;
		HttpParams httpParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParam, timeOut * 1000);
		HttpConnectionParams.setSoTimeout(httpParam, 15000);
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		httpClient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY);
		try {
			HttpPost httpost = new HttpPost(linkAddress);
			if (parameterMap != null) {
				List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
				for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Values are sent unchanged apart from the form encoding.
					BasicNameValuePair bnvp = new BasicNameValuePair(key, value);
					nvps.add(bnvp);
				}
				httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			}
			HttpResponse response;

			response = httpClient.execute(httpost);

			String tm = response.getStatusLine().toString();

			if (tm.indexOf("4") > 0 || tm.indexOf("5") > 0) {
				resultStr = "error";
				Log.d("", "");
			}

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String backStream = EntityUtils.toString(entity);
				resultStr = backStream.toString();
				entity.consumeContent();
			}
		} catch (SocketTimeoutException ex) {
			resultStr = "SoError";
		} catch (IOException e) {
			resultStr = "IOError";
			e.printStackTrace();
		} catch (Exception e) {
			resultStr = "error";
			e.printStackTrace();
			// The dialog is dismissed only for exceptions that are not IOExceptions; timeouts and
			// I/O errors leave it showing.
			closeProgressDialog();
			Log.d("", "");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return resultStr;
	}

	// post请求，参数名和值都做MD5编码
	public static String httpRequestPostsa(final String linkAddress, Map<String, String> parameterMap, int timeOut) {
		if (parameterMap == null) {
			parameterMap = new HashMap<String, String>();
		}
		parameterMap = SecretKey.GetRequestParamKey(parameterMap);
		String resultStr = null;
		HttpParams httpParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParam, timeOut * 1000);
		HttpConnectionParams.setSoTimeout(httpParam, 15000);
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		httpClient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY);
		try {
			HttpPost httpost = new HttpPost(linkAddress);
			if (parameterMap != null) {
				List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
				for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Both the key and the value are passed through MD5.encodeByMD5 before form
					// encoding, so the server receives the transformed names rather than the
					// original keys.
					BasicNameValuePair bnvp = new BasicNameValuePair(MD5.encodeByMD5(key), MD5.encodeByMD5(value));
					nvps.add(bnvp);
				}
				httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			}
			HttpResponse response;

			response = httpClient.execute(httpost);

			String tm = response.getStatusLine().toString();

			if (tm.indexOf("4") > 0 || tm.indexOf("5") > 0) {
				resultStr = "error";
				Log.d("", "");
			}

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String backStream = EntityUtils.toString(entity);
				resultStr = backStream.toString();
				entity.consumeContent();
			}
		} catch (SocketTimeoutException ex) {
			resultStr = "SoError";
		} catch (IOException e) {
			resultStr = "IOError";
			e.printStackTrace();
		} catch (Exception e) {
			// No path in this method dismisses the dialog, so the caller must close it.
			resultStr = "error";
			e.printStackTrace();
			Log.d("", "");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return resultStr;
	}

	public static String getMD5(String info) {
		try {
			// Returns the lowercase hex MD5 of the UTF-8 bytes of info, or "" if MD5 or UTF-8 is
			// unavailable. A null info throws a NullPointerException.
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(info.getBytes("UTF-8"));
			byte[] encryption = md5.digest();

			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// Pads single-digit bytes to two characters, so 0x0a becomes "0a" and the result
				// is always 32 characters long.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}

			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public static String httpRequestPosts(final String linkAddress, Map<String, String> parameterMap, int timeOut) {
		if (parameterMap == null) {
			parameterMap = new HashMap<String, String>();
		}
		parameterMap = SecretKey.GetRequestParamKey(parameterMap);
		String resultStr = null;
		HttpParams httpParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParam, timeOut * 1000);
		// Same flow as httpRequestPostNotUnicode, but with a 20-second read timeout instead of 15.
		HttpConnectionParams.setSoTimeout(httpParam, 20000);
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		httpClient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY);
		try {
			HttpPost httpost = new HttpPost(linkAddress);
			if (parameterMap != null) {
				List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
				for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					BasicNameValuePair bnvp = new BasicNameValuePair(key, value);
					nvps.add(bnvp);
				}
				httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			}
			HttpResponse response;

			response = httpClient.execute(httpost);

			String tm = response.getStatusLine().toString();

			if (tm.indexOf("4") > 0 || tm.indexOf("5") > 0) {
				resultStr = "error";
				Log.d("", "");
			}

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String backStream = EntityUtils.toString(entity);
				resultStr = backStream.toString();
				entity.consumeContent();
			}
		} catch (SocketTimeoutException ex) {
			resultStr = "SoError";
		} catch (IOException e) {
			resultStr = "IOError";
			e.printStackTrace();
		} catch (Exception e) {
			resultStr = "error";
			Log.d("", "");
			closeProgressDialog();
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return resultStr;
	}

	public static String Encode(String val) {
		char[] strs;
		char[] keys;
		String result = "";
		// A null value is treated as empty and yields "".
		val = val == null ? "" : val;
		strs = val.toCharArray();
		keys = "shopkey".toCharArray();
		int j = 0;
		for (int i = 0; i < strs.length; i++) {
			// XORs each character with "shopkey". For example, 'a' (0x61) ^ 's' (0x73) = 0x12.
			result += String.valueOf((char) (strs[i] ^ keys[j]));
			// The key index stops at its last character, so the eighth and later characters are
			// all XORed with 'y' instead of wrapping around to 's'.
			if (j < keys.length - 1) {
				j++;
			}
		}
		return result;
	}

	public static String UnicodeTostr(String s) {
		String strUTF1 = "";
		try {
			// If encoding fails, strUTF1 stays "" and the method returns "".
			strUTF1 = URLEncoder.encode(s, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Turns escapes like "%E4" into "-E4". Spaces become '+' under URLEncoder and are not
		// affected by this step.
		strUTF1 = strUTF1.replace("%", "-");
		return strUTF1;
	}

	public static String strToUnicode(String s) {
		String strUTF = "";
		try {
			// Decodes "%XX" escapes and '+' as a space. On an encoding failure it returns "".
			strUTF = URLDecoder.decode(s, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strUTF;
	}

	/**
	 * 向指定 URL 发送POST方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param param
	 *            请求参数
	 * @param headparam
	 *            请求参数头部属性
	 * @return 所代表远程资源的响应
	 */
	public static String sendPost(String url, String param, Map headparam, String enCode) {
		String result = "";
		BufferedReader in = null;
		try {
			// 建立URL之间的连接
			URL realUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
			conn.setRequestMethod("POST");
			if (headparam != null) {
				Iterator it = headparam.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry e = (Map.Entry) it.next();
					// Each header value is read back through get and cast to String, so a
					// non-String key or value throws ClassCastException, which is not caught here.
					conn.setRequestProperty((String) e.getKey(), (String) headparam.get(e.getKey()));
				}
			}

			// A body is written only when param is non-empty, using the platform's default
			// charset. Without a body, connect() opens the connection explicitly.
			if (param != null && !"".equals(param)) {
				// 发送POST请求必须设置如下两行
				conn.setDoOutput(true);
				conn.getOutputStream().write(param.getBytes());
				conn.getOutputStream().flush();
			} else {
				conn.connect();
			}

			// 定义BufferedReader输入流来读取URL的响应
			if (conn.getResponseCode() == 200) {
			
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(), enCode));
			String line;
			while ((line = in.readLine()) != null) {
				// readLine drops line breaks, so a multi-line body comes back joined into one
				// line.
				result += line;
			}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally // 使用finally块来关闭输入流
		{
			try {
				// in is null when the response was not 200 or an exception came before the reader
				// was created.
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public static String httpRequestGet(String uri) {
		HttpGet hget;
		HttpResponse response;
		HttpEntity entity;
		String response2 = null;
		// This client gets no timeout parameters, unlike the POST methods, and it is not shut down
		// after use.
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY);

		try {
			hget = new HttpGet(uri);
			response = httpclient.execute(hget);
			entity = response.getEntity();
			if (entity != null) {
				String backStream = EntityUtils.toString(entity);
				response2 = backStream.toString();
				entity.consumeContent();
			}
		} catch (Exception e) {
			// Any failure is only logged with the URI, and the method returns null. Callers must
			// tell null apart from an empty body.
			Log.d(uri + "时，发生异常！", e.toString());
		}
		return response2;
	}

	// 判断网络是否连接
	public static boolean checkNet(Context context) {
		boolean netSataus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network; otherwise it reports that network's
		// isAvailable().
		if (cwjManager.getActiveNetworkInfo() != null)
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		return netSataus;
	}

	// 跳到设置WiFi之类的界面
	public static void ConnectWiFi(Context mContext) { // 调用系统设置的方法
		// API levels above 10 open the general settings screen; level 10 and below open the
		// wireless settings screen.
		if (Build.VERSION.SDK_INT > 10) {
			mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
