/*
 * Shows the web page named in the launching intent under its title. When the share label is
 * tapped, it sends that page to WeChat through BaseActivity.wechatShare.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 轮播图打开的活动网页：bd{url,title,dec}，分享按钮把活动网页以标题和描述分享给微信好友
 */
public class AcvitityShare extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before the content view is set, because requesting a window feature after
		// content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acvitityshare);
		// The intent must carry a Bundle under "bd", or the next line throws NullPointerException.
		// bd is final so the share listener can read it.
		final Bundle bd = getIntent().getBundleExtra("bd");
		((TextView) findViewById(R.id.tv_title)).setText(bd.getString("title"));
		WebView webview = (WebView) findViewById(R.id.webview_list);
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(bd.getString("url"));
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatShare(bd.getString("url"), bd.getString("title"), bd.getString("dec"), "", 0);
			}
		});
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
