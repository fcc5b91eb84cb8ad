/*
 * Loads the list of goods types on a background thread, shows it, and returns the tapped type's
 * name and id to the caller with RESULT_OK. ServiceJson.getGoodsType fills ctm, and handler builds
 * the adapter from it on the main thread.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.ChangeTypeAdapter;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ChangeTypeMode;
import com.example.bigkewei.mode.ChangeTypeModeDataBean;
import com.example.bigkewei.ope.json.ServiceJson;

public class ChangeType extends BaseActivity {

	private EditText edt_type;
	private TextView search_goodsType;
	private ListView goodsType_listView;
	private ImageView img_changeType_back;
	private ChangeTypeMode ctm;
	private ChangeTypeAdapter adapter;
	private SFProgrssDialog sfpds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changetype);

		initView();
	}

	/**
	 * Left empty because this screen makes no makeJSONRequest calls; its data comes through
	 * handler.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}

	private void initView() {
		img_changeType_back = (ImageView) findViewById(R.id.img_changeType_back);
		edt_type = (EditText) findViewById(R.id.edt_type);
		search_goodsType = (TextView) findViewById(R.id.search_goodsType);
		goodsType_listView = (ListView) findViewById(R.id.goodsType_listView);

		img_changeType_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		goodsType_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				Intent intent = new Intent();
				// Row position i indexes ctm.getData(), the same list given to the adapter, so
				// rows and data stay aligned.
				intent.putExtra("goodsTypeName", ((ChangeTypeModeDataBean) ctm.getData().get(i))
						.getGoodsTypeName());
				intent.putExtra("goodsTypeId", ((ChangeTypeModeDataBean) ctm.getData().get(i))
						.getGoodsTypeId());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		loadData();

	}

	private void loadData() {
		sfpds = SFProgrssDialog.showdialog(ChangeType.this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Called with an empty string, and the result is stored in a field for handler to
				// read.
				ctm = new ServiceJson(ChangeType.this).getGoodsType("");

				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpds.dismiss();
				// A null ctm just closes the dialog and leaves the list empty. A result without
				// data shows the server message instead.
				if (ctm != null && ctm.getData() != null) {
					adapter = new ChangeTypeAdapter(ChangeType.this,
							ctm.getData());
					goodsType_listView.setAdapter(adapter);
				} else if (ctm != null) {
					Toast.makeText(ChangeType.this, ctm.getMessage(), 0).show();
				}
				break;
			}
		}
	};
}
