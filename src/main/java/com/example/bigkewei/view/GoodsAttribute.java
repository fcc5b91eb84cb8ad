/*
 * Lists a goods type's properties for editing and returns what the user typed. With a goodsIdd
 * extra it fetches the properties on a worker thread, then posts message 0 so the handler fills
 * the adapter on the main thread. Without that extra it shows the goodsProperty list passed in and
 * switches the adapter to edit mode. The keep button reads every row's text field and returns both
 * the typed values and the property list through setResult.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.GoodsAttritubeAdapter;
import com.example.bigkewei.mode.GoodsPropertyDataBean;
import com.example.bigkewei.mode.GoodsPropertyMode;
import com.example.bigkewei.ope.json.ServiceJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsAttribute extends BaseActivity {
	private ImageView img_goodsattritube_back;
	private ListView lv_goodsAttribute;
	private TextView keep;
	private GoodsAttritubeAdapter adapter;
	private List<String> goodsPropertyList = new ArrayList<String>();
	private GoodsPropertyMode gp;
	private String goodsTyID;
	private List<GoodsPropertyDataBean> list = new ArrayList<GoodsPropertyDataBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsattribute);
		goodsTyID = getIntent().getStringExtra("goodsIdd");
		// initView must run first, since both branches below and the handler use the adapter it
		// creates.
		initView();
		if (!TextUtils.isEmpty(goodsTyID)) {
			getData();
		} else {
			list = (List<GoodsPropertyDataBean>) getIntent()
					.getSerializableExtra("goodsProperty");
			adapter.setList(list);
			adapter.setEdit(true);
		}
	}

	private void initView() {

		img_goodsattritube_back = (ImageView) findViewById(R.id.img_goodsattritube_back);
		img_goodsattritube_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		lv_goodsAttribute = (ListView) findViewById(R.id.lv_goodsAttribute);
		adapter = new GoodsAttritubeAdapter(this);
		lv_goodsAttribute.setAdapter(adapter);

		keep = (TextView) findViewById(R.id.keep);
		keep.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is laid out whole inside a ScrollView, so every row view is attached:
				// collects one entry per row, in order. Empty fields are stored as "" so each row
				// still takes a position.
				for (int i = 0; i < lv_goodsAttribute.getChildCount(); i++) {
					LinearLayout layout = (LinearLayout) lv_goodsAttribute
							.getChildAt(i);
					EditText et = (EditText) layout
							.findViewById(R.id.edt_edit);
					if (!TextUtils.isEmpty(et.getText().toString())) {
						goodsPropertyList.add(et.getText().toString());
					} else {
						goodsPropertyList.add("");
					}
				}
				// Kept value i comes from row i, so it lines up with the property at position i in
				// the returned goodsProperty list.
				Intent intent = new Intent();
				intent.putExtra("goodsPropertyList",
						(Serializable) goodsPropertyList);
				// 编辑模式下没有请求数据，返回传入的属性列表
				intent.putExtra("goodsProperty",
						(Serializable) (gp != null ? gp.getData() : list));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void getData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ServiceJson json = new ServiceJson(GoodsAttribute.this);
				// gp is written on this worker thread and read by the handler after message 0 and
				// by the keep listener; it stays null until the fetch returns.
				gp = json.getProperty(goodsTyID);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// On a failed status the server's message is shown as a toast and the adapter's
				// list is left unchanged.
				if (gp.isStatus()) {
					adapter.setList(gp.getData());
				} else {
					Toast.makeText(GoodsAttribute.this, gp.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}
}
