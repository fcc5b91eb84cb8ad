/*
 * Opens a help page in a WebView. The title and content path come from a bundle stored under an
 * empty-string key in the starting Intent. The URL is a fixed host plus the content path plus an
 * encoded suffix. goback takes a View, so it can serve as a layout click handler, and it closes
 * the activity.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

public class Web_helpCenter extends BaseActivity {

	private WebView webview;
	private String content;
	private TextView textView2;// 标题
	private String title;

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_helpcenter);
		createview();
	}

	private void createview() {
		textView2 = (TextView) findViewById(R.id.textView2);
		// The bundle extra key is the empty string; the caller must use the same key, or
		// getBundleExtra returns null and this throws.
		content = this.getIntent().getBundleExtra("").getString("content");
		title = this.getIntent().getBundleExtra("").getString("title");
		textView2.setText(title);
		webview = (WebView) findViewById(R.id.webview);
		// The content path and the converted encoder output are appended with no separator between
		// them.
		webview.loadUrl("http://www.shop.example/" + content + IF_Net.UnicodeTostr(Encode.encode("")));
		webview.getSettings().setJavaScriptEnabled(true);
	}

	public void goback(View v) {
		finish();
	}
}
