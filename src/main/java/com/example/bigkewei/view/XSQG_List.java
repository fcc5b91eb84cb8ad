/*
 * Shows a paged list of goods, with an optional image banner above it, inside a pull-to-refresh
 * scroll view. createview reads the "bd" extra, sizes the banner to half the screen width, puts
 * the inflated center layout into the scroll view and registers two refresh listeners. Each load
 * runs ServiceJson.xsqg on a worker thread, stores the result in the shared field mm and posts a
 * code to handler. Code 0 is the first load and also builds the banner, code 1 replaces the list
 * with page 1, and code 2 appends the next page. Tapping any item opens GoodsDetail.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.banner.ADInfo;
import com.example.bigkewei.banner.CycleViewPager;
import com.example.bigkewei.banner.ViewFactory;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.custom.XSQG_Item;
import com.example.bigkewei.mode.XSQG_Banner_Mode;
import com.example.bigkewei.mode.XSQG_List_Mode;
import com.example.bigkewei.mode.XSQG_Mode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class XSQG_List extends BaseActivity {

	private ImageView imageView1, image_toppic;
	private TextView titleTv;
	private LinearLayout centerLayout, addview, ly_goods, ly_banner;
	private ScrollView scrollView;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Page number sent with each request; the first refresh listener resets it to 1 and the second
	 * increments it before requesting.
	 */
	private int page = 1;
	/**
	 * Page size sent with each request, as a string.
	 */
	private int max = 20;
	/**
	 * Screen width in pixels; heights is half of it, so the banner box is 2:1, e.g. 1080 wide
	 * gives 540 high.
	 */
	public int widths;
	public int heights;
	private SFProgrssDialog sfpd;
	public List<String> list_picaddress = new ArrayList<String>();
	/**
	 * Latest response, written by a worker thread and read by handler only after that worker posts
	 * its message.
	 */
	private XSQG_Mode mm;
	/**
	 * Banner entries in server order; views holds their image views plus a wrap-around copy at
	 * each end.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private List<ImageView> views = new ArrayList<ImageView>();
	private CycleViewPager cycleViewPager;
	private String activityid="";
	/**
	 * Created on the main thread, so every case below runs there and may change views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// First load: dismisses the dialog shown in loadpic and builds the banner before
			// filling the list.
			case 0:
				sfpd.dismiss();
				ly_goods.removeAllViews();
				if (mm.getStatus().equals("true")) {
					initialize();
					for (final XSQG_List_Mode mode : mm.getList()) {
						XSQG_Item mi = new XSQG_Item(XSQG_List.this, mode);
						mi.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(XSQG_List.this, GoodsDetail.class);
								Bundle bd = new Bundle();
								// GoodsDetail gets the url and goods id joined by a comma under
								// "id", inside a bundle stored as "date".
								bd.putString("id", mode.getUrl() + "," + mode.getGoodsId());
								intent.putExtra("date", bd);
								startActivity(intent);

							}
						});
						ly_goods.addView(mi);
					}
				} else {
					Toast.makeText(XSQG_List.this, mm.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			// Reload of page 1: the list is cleared and refilled, and the banner is left as it
			// was.
			case 1:
				pullToRefreshScrollView.onRefreshComplete();
				ly_goods.removeAllViews();
				if (mm.getStatus().equals("true")) {
					for (final XSQG_List_Mode mode : mm.getList()) {
						XSQG_Item mi = new XSQG_Item(XSQG_List.this, mode);
						mi.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(XSQG_List.this, GoodsDetail.class);
								Bundle bd = new Bundle();
								bd.putString("id", mode.getUrl() + "," + mode.getGoodsId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
						ly_goods.addView(mi);
					}
				} else {
					Toast.makeText(XSQG_List.this, mm.getMessage(), Toast.LENGTH_SHORT).show();
				}
				
				break;
			// Next page: items are appended below the existing ones without clearing.
			case 2:
				pullToRefreshScrollView.onRefreshComplete();
				if (mm.getStatus().equals("true")) {
					for (final XSQG_List_Mode mode : mm.getList()) {
						XSQG_Item mi = new XSQG_Item(XSQG_List.this, mode);
						mi.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(XSQG_List.this, GoodsDetail.class);
								Bundle bd = new Bundle();
								bd.putString("id", mode.getUrl() + "," + mode.getGoodsId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
						ly_goods.addView(mi);
					}
				} else {
					Toast.makeText(XSQG_List.this, mm.getMessage(), Toast.LENGTH_SHORT).show();
				}

			// Case 2 reaches here by falling through, and this only breaks.
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView for the window feature to apply.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xsqg_list);
		createview();
		// createview must run first, since loadpic shows sfpd and handler uses ly_goods and the
		// refresh view.
		checkinternet();
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}

	private void checkinternet() {
		// Without a connection only a toast is shown; no request is sent until a refresh listener
		// fires.
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}

	}

	private void loadpic() {
		sfpd.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends two fixed values, then the activity id, the page size and the page number,
				// all as strings.
				mm = new ServiceJson(XSQG_List.this).xsqg("2", "12", activityid, max + "",page+"");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void createview() {
		// Expects a Bundle under "bd" with "activityid" and an optional "title"; without it
		// getBundleExtra returns null and this throws.
		activityid=this.getIntent().getBundleExtra("bd").getString("activityid");
		// 获取当前窗体大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widths = dm.widthPixels;
		heights = widths / 2;

		sfpd = SFProgrssDialog.showdialog(this, "我正在努力加载", false);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleTv = (TextView) findViewById(R.id.titleTv);
		if (!TextUtils.isEmpty(this.getIntent().getBundleExtra("bd").getString("title"))) {
			titleTv.setText(this.getIntent().getBundleExtra("bd").getString("title"));
		}
		// Inflated with no parent; it becomes the scroll view's only child at the end of this
		// method.
		centerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.center_xsqglist, null);
		addview = (LinearLayout) centerLayout.findViewById(R.id.list_dl);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
		scrollView = pullToRefreshScrollView.getRefreshableView();
		ly_goods = (LinearLayout) centerLayout.findViewById(R.id.ly_goods);
		ly_banner = (LinearLayout) centerLayout.findViewById(R.id.ly_banner);
		ly_banner.setLayoutParams(new LinearLayout.LayoutParams(widths, heights));

		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		// A ScrollView holds one child, so existing children are removed before centerLayout is
		// added.
		scrollView.removeAllViews();
		// The first listener reloads page 1 and posts 1; the second requests the next page and
		// posts 2.
		pullToRefreshScrollView.setMyRefrsh(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new Thread(new Runnable() {
					@Override
					public void run() {
						mm = new ServiceJson(XSQG_List.this).xsqg("2", "12", activityid, max + "", page+"");
						handler.sendEmptyMessage(1);
					}
				}).start();
			}
		}, new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page += 1;
				new Thread(new Runnable() {
					@Override
					public void run() {
						mm = new ServiceJson(XSQG_List.this).xsqg("2", "12", activityid, max + "", page+"");
						handler.sendEmptyMessage(2);
					}
				}).start();
			}
		});
		scrollView.addView(centerLayout);
	}

	private void initialize() {
		// Runs only on message 0, once per loadpic call, and appends to infos and views without
		// clearing them.
		Log.d("", mm.getList_banner().size() + "");
		for (int i = 0; i < mm.getList_banner().size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(mm.getList_banner().get(i).getPic());
			// Content holds the entry's index as text, e.g. "0", "1", "2".
			info.setContent(i + "");
			this.infos.add(info);
			Log.d("", mm.getList_banner().get(i).getPic());
		}
		if (infos.size() > 0) {
			// For N entries views gets N+2 images: the last, then all N, then the first; banners
			// A, B, C give C, A, B, C, A, so a cycling pager can wrap at both ends.
			views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
			for (int i = 0; i < infos.size(); i++)
				views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
			views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
			cycleViewPager.setCycle(true);
			// 在加载数据前设置是否循环
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			cycleViewPager.setWheel(true);
			cycleViewPager.setTime(5000);
			cycleViewPager.setIndicatorCenter();// 设置圆点指示图标组居中显示
			ly_banner.setVisibility(View.VISIBLE);
		} else {
			// With no banner entries the banner area takes no space.
			ly_banner.setVisibility(View.GONE);
		}
	}

	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				// When cycling, position is shifted down by one to offset the extra copy at the
				// head of views.
				position = position - 1;
			}

		}

	};

}
