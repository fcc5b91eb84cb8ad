/*
 * Shows the page from the intent's "bundle" extra, as AddBanner does. On share, it opens a bottom
 * dialog sized to the screen width that receives the URL and title. The three-argument wechatShare
 * overload forwards to BaseActivity's version with empty strings for the other two texts.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.custom.WxMiddleBannerShareDialog;

/**
 * 首页中间轮播图打开的网页：bundle{url,title}，分享按钮弹出微信好友/朋友圈的选择
 */
public class AddBannerMiddle extends BaseActivity {

	private WxMiddleBannerShareDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acvitityshare);
		// Read from the key "bundle", not "bd" as in the other banner pages.
		final Bundle bundle = getIntent().getBundleExtra("bundle");
		((TextView) findViewById(R.id.tv_title)).setText(bundle.getString("title"));
		WebView webview = (WebView) findViewById(R.id.webview_list);
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(bundle.getString("url"));
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final DisplayMetrics dm = new DisplayMetrics();
		// Screen metrics are read once here and reused by every share tap.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog replaces the field on each tap, and its window gravity is set
				// before show so it opens at the bottom.
				dialog = new WxMiddleBannerShareDialog(AddBannerMiddle.this, R.style.dialog,
						dm.widthPixels, bundle.getString("url"), bundle.getString("title"));
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
			}
		});
	}

	/** flags 0 分享给微信好友，1 分享到朋友圈 */
	public void wechatShare(String url, String title, int flags) {
		wechatShare(url, title, "", "", flags);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
