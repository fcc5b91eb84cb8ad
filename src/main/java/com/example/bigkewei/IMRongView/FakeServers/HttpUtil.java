/*
 * Runs one blocking GET on a new thread. It reads the whole reply as UTF-8 text and delivers the
 * status code and the body through OnResponse exactly once, on the main thread.
 */
package com.example.bigkewei.IMRongView.FakeServers;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的 HTTP 请求：在子线程里 GET，结果回到主线程交给 OnResponse。
 */
public class HttpUtil {

	public interface OnResponse {
		void onResponse(int code, String body);
	}

	public static void get(final String url, final OnResponse onResponse) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays -1 when the connection fails before any status arrives.
				int code = -1;
				String body;
				HttpURLConnection conn = null;
				InputStream in = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Any status other than 200 is read from the error stream. When that stream is
					// null the loop is skipped and the body is empty.
					code = conn.getResponseCode();
					in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int n;
					while (in != null && (n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
					body = out.toString("UTF-8");
				} catch (Exception e) {
					// Any exception replaces the body with a fixed failure message; code keeps
					// whatever status was read before it.
					body = "网络连接失败";
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
				// Copied into final locals so the main-thread runnable can capture them.
				final int c = code;
				final String b = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						onResponse.onResponse(c, b);
					}
				});
			}
		}).start();
	}
}
