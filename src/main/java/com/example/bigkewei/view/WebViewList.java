/*
 * Shows a web page under a header title, both read from the "bundle" extra of the starting Intent,
 * and closes the activity when the back image is tapped.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

public class WebViewList extends BaseActivity {
	private String url;
	private String title;
	private WebView webview_list;
	private TextView tv_title;
	private ImageView img_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewlist);
		// Expects a Bundle stored under "bundle" holding "url" and "title"; if that extra is
		// missing, getBundleExtra returns null and this line throws.
		url = this.getIntent().getBundleExtra("bundle").getString("url");
		title = this.getIntent().getBundleExtra("bundle").getString("title");
		webview_list= (WebView) findViewById(R.id.webview_list);
		 img_back=(ImageView)findViewById(R.id.img_back);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText(title);
		webview_list.loadUrl(url);
		WebSettings ws = webview_list.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setDefaultTextEncodingName("UTF-8");
		// Returning false lets the WebView load each link the page follows itself, so navigation
		// stays inside this view instead of going to another app.
		webview_list.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ends the activity outright; the WebView's own history is not stepped back
				// through.
				finish();
			}
		});
	}




	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
