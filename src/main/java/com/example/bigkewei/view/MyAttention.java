/*
 * Lists the goods the current member follows and reloads them each time the screen resumes.
 * onResume clears the list and, if the network check passes, starts a worker thread that fetches
 * the list by memberId. That thread sends message 0 with the dialog its load opened; the Handler
 * dismisses it and builds one item view per product, each opening GoodsDetail.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.ContentListItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.GoodsFollowMode;
import com.example.bigkewei.mode.ProductListMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

/**
 * 我的关注
 */
@SuppressLint("HandlerLeak")
public class MyAttention extends BaseActivity {
	private LinearLayout addview;//滚动列表LinearLayout
	private GoodsFollowMode gfn;
	/**
	 * Written by the worker thread and read by the Handler after message 0; each new load replaces
	 * it.
	 */
	private List<ProductListMode> list;//商品列表
	private String goodsId;
	private ImageView imageView1;
	private SFProgrssDialog sfpd;//加载动画类
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myattention);
		createview();
		imageView1=(ImageView)findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	protected void onResume() {
		// Cleared before each reload so items from the previous load are not kept while the new
		// one runs.
		addview.removeAllViews();
		checkinternet();
		super.onResume();
	}
	
	private void checkinternet() {
		if(IF_Net.checkNet(this)){
			loadpic();
		}else{
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
		
	}

	
	private void loadpic() {
		sfpd=SFProgrssDialog.showdialog(this, "");
		// Each load opens its own dialog and passes that instance in its message, so a message
		// dismisses the dialog of its own load even if a later resume has replaced sfpd.
		final SFProgrssDialog dialog = sfpd;
		new Thread(new Runnable() {
			public void run() {
				list = new ServiceJson(MyAttention.this).getMyAttentionDate(IApplication.memberId);
				handler.obtainMessage(0, dialog).sendToTarget();
			}
		}).start();
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				((SFProgrssDialog) msg.obj).dismiss();
				// A null or empty result shows the no-network toast and leaves the list empty.
				if (list == null || list.isEmpty()) {
					Toast.makeText(MyAttention.this, "未检测到网络", Toast.LENGTH_SHORT).show();
					break;
				}
				addview.removeAllViews();
				// The status of the whole answer is read from the first element; if it is not
				// "true", that element's message is shown instead.
				if (list.get(0).getStatus().equals("true")) {
					for(final ProductListMode mode:list){
						final ContentListItem cli = new ContentListItem(
								MyAttention.this, mode.getRdpType(), mode.getPic(), mode.getTitle(),
								mode.getDepict(), mode.getActivityEndTime(), mode.getDiscount(), mode.getNewPrice(),
								mode.getPrice(), mode.getStock());
						addview.addView(cli);
						cli.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(MyAttention.this,
										GoodsDetail.class);
								Bundle bd = new Bundle();
								// GoodsDetail gets the url and product id joined by a comma under
								// "id", in a Bundle stored as the "date" extra; url "a" and id "7"
								// give "a,7".
								bd.putString("id", mode.getUrl()+","+mode.getProductId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
					}
				} else {
					Toast.makeText(MyAttention.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};

	/**
	 * Called from onCreate, so addview exists before onResume first clears it.
	 */
	private void createview() {
		addview = (LinearLayout) findViewById(R.id.addview);//获取滚动界面LinearLayout
		
	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}
}
