/*
 * Loads a list of shop types and returns the one the user taps to the calling screen. After the
 * layout is bound, a network check starts a worker thread that fetches the list into stm and posts
 * message 0. The handler then, on the main thread, dismisses the progress dialog and either fills
 * the list or shows the server message. Tapping a row puts the type's name, row index and
 * johnTypeId into a result intent, sets it with RESULT_OK and finishes.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.ShopTypeListAdapter;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ShopTypeMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

public class ShopType extends BaseActivity {

	private ListView lv_shopType;
	private ImageView img_myshop_back;
	private SFProgrssDialog sfpd;
	private ShopTypeMode stm;
	private ShopTypeListAdapter adapter;
	private String goodType;
	private String pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoptype);
		goodType = getIntent().getStringExtra("goodsTypeName");
		pos = getIntent().getStringExtra("position");
		initView();
		checkinternet();
	}

	private void initView() {

		img_myshop_back = (ImageView) findViewById(R.id.img_myshop_back);
		lv_shopType = (ListView) findViewById(R.id.lv_shopType);

		img_myshop_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void checkinternet() {
		if (IF_Net.checkNet(this)) {

			getType();

		} else {
			// Without a network no progress dialog opens and the list stays empty.
			Toast.makeText(this, "请设置您的网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void getType() {
		sfpd = SFProgrssDialog.showdialog(this, "正在加载商铺类目");
		new Thread(new Runnable() {

			@Override
			public void run() {
				stm = new ServiceJson(ShopType.this)
						.getType("YOUR_SERVICE_KEY");
				// Sent only after stm is assigned, so the handler reads the fetched result.
				handler.sendEmptyMessage(0);
			}
		}).start();

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				if (stm.isStatus()) {
					adapter = new ShopTypeListAdapter(ShopType.this, stm.getData());
					lv_shopType.setAdapter(adapter);
					
					lv_shopType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The intent names OpenShop but is only handed back through setResult,
							// never started. For the third row, pos is "2".
							Intent it = new Intent(ShopType.this,OpenShop.class);
							it.putExtra("item", stm.getData().get(position).getTypeName());
							it.putExtra("pos",String.valueOf(position));
							it.putExtra("johnTypeId", stm.getData().get(position).getJohnTypeId());
							ShopType.this.setResult(RESULT_OK, it);
							// Marks the tapped row in the adapter before the screen finishes.
							adapter.setDefSelect(position);
							adapter.notifyDataSetChanged();
							finish();
						}
					});
				} else {
					sfpd.dismiss();
					Toast.makeText(ShopType.this, stm.getMessage(),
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
