/*
 * Shows a fixed web page full screen in an embedded WebView with JavaScript on, keeping link
 * navigation inside the view. Both the on-screen back image and the hardware back key step back
 * through the WebView's history first, and close the activity only when no history is left. The
 * close image ends the activity at once.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

public class GodsendWebview extends BaseActivity {
	/**
	 * The only page this screen opens; initView loads it once and nothing else changes it.
	 */
	private String godsendUrl = "http://www.lottery-mall.example/webactivity/mall/duobao.html";
	private ImageView godsendwebview_back, godsend_finsh;
	private WebView godsendwebview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.godsendwebviwew);
		initView();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

	private void initView() {
		godsendwebview_back = (ImageView) findViewById(R.id.godsendwebview_back);
		godsendwebview = (WebView) findViewById(R.id.godsendwebview);
		godsend_finsh = (ImageView) findViewById(R.id.godsend_finsh);
		// 加载url
		godsendwebview.loadUrl(godsendUrl);
		// 支持使用Javascript
		WebSettings ws = godsendwebview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.supportMultipleWindows();
		ws.setJavaScriptCanOpenWindowsAutomatically(true);

		// Webview加载点击网页中的链接不跳转到浏览器
		godsendwebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					WebResourceRequest request) {
				// Returning false lets the WebView load the request itself rather than handing it
				// to an outside browser app.
				return false;
			}
		});

		godsendwebview_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (godsendwebview.canGoBack()) {
					godsendwebview.goBack();
				} else {
					finish();
				}
			}
		});
		godsend_finsh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only while history exists; otherwise the default handling finishes
		// the activity, matching the back image's behavior.
		if (keyCode == KeyEvent.KEYCODE_BACK && godsendwebview.canGoBack()) {
			godsendwebview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
