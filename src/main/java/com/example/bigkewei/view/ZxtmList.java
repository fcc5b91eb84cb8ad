/*
 * Lists the goods of one activity. onCreate reads "activityid" from the "bd" bundle and calls
 * ServiceJson.xsqg on a background thread, storing the result in mm. handler, on the main thread,
 * adds one XSQG_Item per entry when the status is "true", toasts the server message otherwise, and
 * shows a network message when mm is null. No progress dialog or network check comes before the
 * request.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.custom.XSQG_Item;
import com.example.bigkewei.mode.XSQG_List_Mode;
import com.example.bigkewei.mode.XSQG_Mode;
import com.example.bigkewei.ope.json.ServiceJson;

/**
 * 整箱特卖：bd{activityid} 的活动商品（活动子类型11），点击打开商品详情
 */
public class ZxtmList extends BaseActivity {

	private XSQG_Mode mm;
	private LinearLayout ly_goods;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (mm == null) {
				Toast.makeText(ZxtmList.this, "网络不给力", Toast.LENGTH_SHORT).show();
			} else if (mm.getStatus().equals("true")) {
				// Items are appended to ly_goods; the fetch runs once, from onCreate.
				for (final XSQG_List_Mode mode : mm.getList()) {
					XSQG_Item mi = new XSQG_Item(ZxtmList.this, mode);
					mi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(ZxtmList.this, GoodsDetail.class);
							Bundle bd = new Bundle();
							// GoodsDetail receives both values in one comma-joined string inside a
							// bundle under "date"; for example, url "a" and goods id "42" give
							// "a,42".
							bd.putString("id", mode.getUrl() + "," + mode.getGoodsId());
							intent.putExtra("date", bd);
							startActivity(intent);
						}
					});
					ly_goods.addView(mi);
				}
			} else {
				Toast.makeText(ZxtmList.this, mm.getMessage(), Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zxtmlist);
		final String activityid = getIntent().getBundleExtra("bd").getString("activityid");
		ly_goods = (LinearLayout) findViewById(R.id.ly_goods);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				mm = new ServiceJson(ZxtmList.this).xsqg("2", "11", activityid, "100", "1");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
