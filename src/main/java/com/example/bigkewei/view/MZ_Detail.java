/*
 * Shows a detail screen whose store list is fetched on background threads and drawn on the main
 * thread through one shared Handler. onCreate builds the views and reads johnstonId, then, if the
 * network check passes, starts two fetches that each send message 0. Pulling down reloads page 1
 * and sends message 1; pulling up fetches the next page and sends message 2. Worker threads write
 * mm and mddm, and the Handler reads mddm after the message that follows each write, so mddm holds
 * the most recent page received.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MZDetailItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.DataBean;
import com.example.bigkewei.mode.MDDetailMode;
import com.example.bigkewei.mode.MzDetailMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase.OnRefreshListener;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

public class MZ_Detail extends BaseActivity {
	private PullToRefreshScrollView pullToRefreshScrollView;
	private ScrollView ScrollView;
	/**
	 * Screen width in pixels and a third of it, used as the size of image_toppic; on a
	 * 1080-pixel-wide screen the image is 1080 x 360.
	 */
	public int widths, heights;
	private ImageView imageView1;
	private String johnstonId;
	private LinearLayout addview;// 滚动列表LinearLayout
	private MzDetailMode mm;
	private ImageLoader il;
	private ImageView image_toppic;// 商家图片
	private LinearLayout ly_goods;// 商品列表
	/**
	 * Page number sent with each store request; pull-down resets it to 1 and each pull-up that
	 * goes ahead raises it by one.
	 */
	private int page = 1;
	/**
	 * Page size sent with each request, and also the last-page test: a page with fewer than 10
	 * items ends paging.
	 */
	private int max=10;
	/**
	 * Latest page of stores; each fetch replaces it rather than adding to it, so only the last
	 * page is held here.
	 */
	private MDDetailMode mddm;
	private LinearLayout LinearLayout;//包含滚动延展头部，添加的LinearLayout;
	private SFProgrssDialog sfpd;//加载动画类

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mz_detail);
		// createview must run first, because the fetches use johnstonId and sfpd and the Handler
		// fills ly_goods, all of which it sets up.
		createview();
		checkinternet();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

	/**
	 * 获取基本数据
	 */
	private void checkinternet() {
		// With no network nothing is fetched, and the list stays empty until the user pulls to
		// refresh.
		if(IF_Net.checkNet(this)){
			loadpic();
			loaddata();
		}else{
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
		
	}

	
	private void loadpic() {
		// loadpic and loaddata both show the same dialog, and each of their messages 0 dismisses
		// it.
		sfpd.show();
		new Thread(new Runnable() {
			public void run() {
				// Sends page before size here, while getMDdata takes size before page; it then
				// sends the same message 0 as loaddata.
				mm = new ServiceJson(MZ_Detail.this).getmzdetail(page+"", max+"",
						johnstonId, "1");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	private void loaddata() {
		sfpd.show();
		new Thread(new Runnable() {
			public void run() {
				mddm = new ServiceJson(MZ_Detail.this).getMDdata(max+"", page + "",
						"2", "d2395e1f1285467b9c7c08441a59920a",
						String.valueOf(IApplication.getInstance().getLongitude()),
						String.valueOf(IApplication.getInstance().getLatitude()));

				
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				if (mddm == null) break;// loadpic's store detail may answer first: the stores come with loaddata's message 0
				// Both messages 0 can arrive after mddm is set, so the list is cleared first to
				// avoid drawing the stores twice.
				ly_goods.removeAllViews();
				// When the status is false, the server message is shown and the list stays empty.
				if (mddm.isStatus()) {
					for (final DataBean db : mddm.getData()) {
						final MZDetailItem mi = new MZDetailItem(MZ_Detail.this,
								db);
						mi.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Each item opens Store with its own id as the storeId string; db
								// is final, so each listener keeps its own item.
								Intent intent = new Intent(MZ_Detail.this,
										Store.class);
								Bundle bd = new Bundle();
								bd.putString("storeId",
										String.valueOf(db.getId()));
								intent.putExtras(bd);
								startActivity(intent);
							}
						});
						ly_goods.addView(mi);
					}
				} else {
					Toast.makeText(MZ_Detail.this, mddm.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1://下拉刷新完成
				// Pull-down result: the indicator is stopped before the null check, so it stops
				// even when the fetch gave null, and then page 1 replaces the list.
				pullToRefreshScrollView.onRefreshComplete();
				if (mddm == null) break;
				ly_goods.removeAllViews();
				for(final DataBean db:mddm.getData()){
					final MZDetailItem mi = new MZDetailItem(MZ_Detail.this,
							db);
					mi.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MZ_Detail.this,
									Store.class);
							Bundle bd = new Bundle();
							bd.putString("storeId",
									String.valueOf(db.getId()));
							intent.putExtras(bd);
							startActivity(intent);
						}
					});
					ly_goods.addView(mi);
				}

				break;
			case 2://上拉加载成功
				// Pull-up result: the new page is appended without clearing, so ly_goods grows by
				// one page per successful pull-up.
				pullToRefreshScrollView.onRefreshComplete();
				if (mddm == null) break;
				for (final DataBean db : mddm.getData()) {
					final MZDetailItem mi = new MZDetailItem(MZ_Detail.this,
							db);
					mi.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MZ_Detail.this,
									Store.class);
							Bundle bd = new Bundle();
							bd.putString("storeId",
									String.valueOf(db.getId()));
							intent.putExtras(bd);
							startActivity(intent);
						}
					});
					ly_goods.addView(mi);
				}
				break;
			}
		};
	};

	  private void createview() {
          //获取传值
		johnstonId = getIntent().getBundleExtra("bd").getString("johnstonId");
		// The johnstonId extra read above must sit in a Bundle under the key "bd"; the screen
		// metrics here size the top image.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widths = dm.widthPixels;
		heights = widths / 3;
		sfpd = SFProgrssDialog.showdialog(this, "我正在努力加载", false);//初始化加载动画
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		LinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.center_mzlist, null);// 获取xml布局文件
		addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);// 获取商品Layout
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);// 获取滚动容器
		ScrollView = pullToRefreshScrollView.getRefreshableView();// 获取ScrollView
		ly_goods = (LinearLayout) LinearLayout.findViewById(R.id.ly_goods);// 获取商品父layout
		image_toppic = (ImageView) LinearLayout.findViewById(R.id.image_toppic);
		image_toppic.setLayoutParams(new LinearLayout.LayoutParams(widths,
				heights));
		if (il == null) {
			il = new ImageLoader(MZ_Detail.this);
		}
		// The top image is sized but hidden, so only the store list shows.
		image_toppic.setVisibility(View.GONE);
		// A ScrollView takes one direct child, so it is emptied before the inflated layout is
		// added at the end of this method.
		ScrollView.removeAllViews();
		pullToRefreshScrollView.setMyRefrsh(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				//下拉刷新
				page = 1;
				// Pull-down reloads page 1 off the main thread and then sends message 1.
				new Thread(new Runnable() {
					public void run() {
						mddm = new ServiceJson(MZ_Detail.this).getMDdata(max+"", page + "",
								"2", "d2395e1f1285467b9c7c08441a59920a",
								String.valueOf(IApplication.getInstance().getLongitude()),
								String.valueOf(IApplication.getInstance().getLatitude()));
						handler.sendEmptyMessage(1);
					}
				}).start();

			}
		}, new OnRefreshListener() {

			// Pull-up goes ahead only if the last page was full: with max 10, a page of 10 leads
			// to page 2, while a page of 7 stops the indicator and shows the end toast without a
			// request.
			@Override
			public void onRefresh() {
				//上拉加载
				if (mddm == null || mddm.getData().size() < max) {//判断加载是否最后
					pullToRefreshScrollView.onRefreshComplete();
					Toast.makeText(MZ_Detail.this, "商家都在这了", Toast.LENGTH_SHORT)
							.show();
				} else {
					page++;
					new Thread(new Runnable() {
						public void run() {
							mddm = new ServiceJson(MZ_Detail.this).getMDdata(max+"", page + "",
									"2", "d2395e1f1285467b9c7c08441a59920a",
									String.valueOf(IApplication.getInstance().getLongitude()),
									String.valueOf(IApplication.getInstance().getLatitude()));
							handler.sendEmptyMessage(2);
						}
					}).start();
				}
			}
		});

		ScrollView.addView(LinearLayout);
	}

}
