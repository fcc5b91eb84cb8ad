/*
 * Drives a goods screen with a web page, a quantity counter and three preset buttons for 5, 10 and
 * 20. The counter's TextView text is the only stored quantity: each handler parses it, changes it
 * and writes it back. A preset shows its red variant only while it is selected. A bottom button
 * reveals a panel with the goods picture, the close image hides it again, and the go button opens
 * MyGodsendPay with no extras attached.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

public class Godsend_Goods extends BaseActivity {
	private ImageView img_back_godsend_goods, img_close_godsend_goods,
			img_godsend_delete, img_godsend_delete1, img_godsend_add,
			img_godsend_goodspic;
	private TextView tv_num_godsend, tv_5, tv_5red, tv_10, tv_10red, tv_20,
			tv_20red;
	private LinearLayout ly_godsend_bottom;
	private Button btn_godsend_bottom, btn_godsend_go;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.godsend_goods);
		initView();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.godsend_webView);
		img_back_godsend_goods = (ImageView) findViewById(R.id.img_godsend_goods_back);
		img_close_godsend_goods = (ImageView) findViewById(R.id.img_close_godsend);
		btn_godsend_go = (Button) findViewById(R.id.btn_godsend_go);
		tv_num_godsend = (TextView) findViewById(R.id.tv_num_godsend);
		img_godsend_delete = (ImageView) findViewById(R.id.img_godsend_delete);
		img_godsend_delete1 = (ImageView) findViewById(R.id.img_godsend_delete1);
		img_godsend_add = (ImageView) findViewById(R.id.img_godsend_add);
		// When the layout starts with a count other than 1, the plain decrease image is swapped
		// for its alternate; at 1 the plain image stays.
		if (!tv_num_godsend.getText().toString().equals("1")) {
			img_godsend_delete.setVisibility(View.GONE);
			img_godsend_delete1.setVisibility(View.VISIBLE);
		}
		img_godsend_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Floor of 1: a press at 1 rewrites the same value, so the count never drops below
				// 1, e.g. 3 becomes 2 and 1 stays 1.
				if (tv_num_godsend.getText().toString().equals("1")) {
					tv_num_godsend.setText("1");
				} else {
					tv_num_godsend.setText(""
							+ (Integer.valueOf(tv_num_godsend.getText()
									.toString()) - 1));
				}
				// After decreasing, any preset whose value is now above the count loses its red
				// highlight, e.g. dropping from 10 to 9 clears the 10 preset.
				if (Integer.valueOf(tv_num_godsend.getText().toString()) < 5) {
					tv_5red.setVisibility(View.GONE);
					tv_5.setVisibility(View.VISIBLE);
				}
				if (Integer.valueOf(tv_num_godsend.getText().toString()) < 10) {
					tv_10red.setVisibility(View.GONE);
					tv_10.setVisibility(View.VISIBLE);
				}
				if (Integer.valueOf(tv_num_godsend.getText().toString()) < 20) {
					tv_20red.setVisibility(View.GONE);
					tv_20.setVisibility(View.VISIBLE);
				}
			}
		});
		img_godsend_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Increments first, then clamps: 22 plus one gives 23, which is reset to 22 with a
				// limit toast, so 22 is the maximum.
				tv_num_godsend.setText(""
						+ (Integer.valueOf(tv_num_godsend.getText().toString()) + 1));
				if (Integer.valueOf(tv_num_godsend.getText().toString()) > 22) {
					tv_num_godsend.setText("22");
					Toast.makeText(Godsend_Goods.this, "达到上限了",
							Toast.LENGTH_SHORT).show();
				}
				// Raising the count past a preset clears that preset's highlight, e.g. choosing 5
				// then pressing add gives 6, and the 5 preset returns to plain.
				if (Integer.valueOf(tv_num_godsend.getText().toString()) > 5) {
					tv_5red.setVisibility(View.GONE);
					tv_5.setVisibility(View.VISIBLE);
				}
				if (Integer.valueOf(tv_num_godsend.getText().toString()) > 10) {
					tv_10red.setVisibility(View.GONE);
					tv_10.setVisibility(View.VISIBLE);
				}
				if (Integer.valueOf(tv_num_godsend.getText().toString()) > 20) {
					tv_20red.setVisibility(View.GONE);
					tv_20.setVisibility(View.VISIBLE);
				}
			}
		});
		// These views are looked up after the counter listeners that use them are registered; this
		// works because those listeners only run on later clicks, after initView has finished.
		tv_5 = (TextView) findViewById(R.id.tv_5black);
		tv_5red = (TextView) findViewById(R.id.tv_5red);
		tv_10 = (TextView) findViewById(R.id.tv_10);
		tv_10red = (TextView) findViewById(R.id.tv_10red);
		tv_20 = (TextView) findViewById(R.id.tv_20);
		tv_20red = (TextView) findViewById(R.id.tv_20red);
		// Each preset click shows its own red variant, resets the other two to plain and sets the
		// count to the preset value, so exactly one preset is highlighted right after a preset
		// click.
		tv_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_5.setVisibility(View.GONE);
				tv_5red.setVisibility(View.VISIBLE);
				tv_10.setVisibility(View.VISIBLE);
				tv_10red.setVisibility(View.GONE);
				tv_20.setVisibility(View.VISIBLE);
				tv_20red.setVisibility(View.GONE);
				tv_num_godsend.setText("5");
			}
		});
		tv_10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_10.setVisibility(View.GONE);
				tv_10red.setVisibility(View.VISIBLE);
				tv_5.setVisibility(View.VISIBLE);
				tv_5red.setVisibility(View.GONE);
				tv_20.setVisibility(View.VISIBLE);
				tv_20red.setVisibility(View.GONE);
				tv_num_godsend.setText("10");
			}
		});
		tv_20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_20.setVisibility(View.GONE);
				tv_20red.setVisibility(View.VISIBLE);
				tv_5.setVisibility(View.VISIBLE);
				tv_5red.setVisibility(View.GONE);
				tv_10.setVisibility(View.VISIBLE);
				tv_10red.setVisibility(View.GONE);
				tv_num_godsend.setText("20");
			}
		});
		img_godsend_goodspic = (ImageView) findViewById(R.id.img_godsend_goodspic);
		// 加载url
		webView.loadUrl("http://www.diy-mall.example/webactivity/mall/diy.html");
		// 支持使用Javascript
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ly_godsend_bottom = (LinearLayout) findViewById(R.id.ly_godsend_bottom);
		img_back_godsend_goods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_godsend_bottom = (Button) findViewById(R.id.btn_godsend_bottom);
		btn_godsend_bottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the bottom panel and the goods picture together; the close image hides the
				// same pair, so they appear and disappear as one.
				ly_godsend_bottom.setVisibility(View.VISIBLE);
				img_godsend_goodspic.setVisibility(View.VISIBLE);
			}
		});
		img_close_godsend_goods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ly_godsend_bottom.setVisibility(View.GONE);
				img_godsend_goodspic.setVisibility(View.GONE);
			}
		});
		btn_godsend_go.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(Godsend_Goods.this, MyGodsendPay.class);
				startActivity(it);
			}
		});
	}
}
