/*
 * Paged list of stores near the device's position, where each row opens the Store screen with its
 * storeId. onCreate builds the views and, if a network is found, loads page 1 with 20 entries per
 * page, sending longitude and latitude from IApplication. Every request runs on a worker thread
 * that stores its result in the shared mm field and then signals the handler: 0 for the first
 * load, 1 for pull-down refresh, 2 for pull-up loading. Cases 0 and 1 replace the rows and case 2
 * appends them. When the status is not "true", the server message is shown instead.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.custom.firstpageitem.MZ_Item;
import com.example.bigkewei.mode.Mz_ListItemMode;
import com.example.bigkewei.mode.Mz_ListMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase.OnRefreshListener;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

public class MZ_AllList extends BaseActivity {
	private LinearLayout LinearLayout;
	private LinearLayout addview;
	/**
	 * Latest list result, written by whichever worker ran last and read by the handler.
	 */
	private Mz_ListMode mm;
	private ScrollView ScrollView;
	private SFProgrssDialog sfpd;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private ImageView imageView1;
	/**
	 * Page number sent with every request; pull-down sets it back to 1 and pull-up increments it
	 * before fetching.
	 */
	private int page = 1;
	/**
	 * Page size, sent as the second request argument.
	 */
	private int max = 20;

	// 异步问题
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			// First load, which also dismisses the dialog shown by loadpic.
			case 0:
				sfpd.dismiss();
				// The rows are cleared first so that a replaced page does not stack on the old
				// one, even when the status then fails.
				addview.removeAllViews();
				if (mm.getStatus().equals("true")) {
					for (final Mz_ListItemMode mode : mm.getLsit()) {

						MZ_Item mi = new MZ_Item(MZ_AllList.this, mode);
						mi.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent i = new Intent(MZ_AllList.this,
										Store.class);
								Bundle bd = new Bundle();
								bd.putString("storeId", mode.getIds());
								// The store id goes straight into the intent extras, not into a
								// nested "bd" bundle as LhLogin and LoginBand use.
								i.putExtras(bd);
								startActivity(i);
							}
						});
						addview.addView(mi);
					}

				} else {
					Toast.makeText(MZ_AllList.this, mm.getMessage(), 0).show();
				}

				break;
			// Pull-down refresh: page was reset to 1, so the list is rebuilt from the first page.
			case 1:
				pullToRefreshScrollView.onRefreshComplete();
				addview.removeAllViews();
				if (mm.getStatus().equals("true")) {
					for (final Mz_ListItemMode mode : mm.getLsit()) {

						MZ_Item mi = new MZ_Item(MZ_AllList.this, mode);
						mi.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent i = new Intent(MZ_AllList.this,
										Store.class);
								Bundle bd = new Bundle();
								bd.putString("storeId", mode.getIds());
								i.putExtras(bd);
								startActivity(i);
							}
						});
						addview.addView(mi);
					}

				} else {
					Toast.makeText(MZ_AllList.this, mm.getMessage(), 0).show();
				}

				break;
			// Pull-up: rows are appended without clearing; for example, after page 1 a pull-up
			// fetches page 2 and adds its entries below.
			case 2:
				pullToRefreshScrollView.onRefreshComplete();

				if (mm.getStatus().equals("true")) {
					for (final Mz_ListItemMode mode : mm.getLsit()) {

						MZ_Item mi = new MZ_Item(MZ_AllList.this, mode);
						mi.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent i = new Intent(MZ_AllList.this,
										Store.class);
								Bundle bd = new Bundle();
								bd.putString("storeId", mode.getIds());
								i.putExtras(bd);
								startActivity(i);
							}
						});
						addview.addView(mi);
					}

				} else {
					Toast.makeText(MZ_AllList.this, mm.getMessage(), 0).show();
				}

				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mz_alllist);
		createview();
		checkinternet();
		

	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}

	private void checkinternet() {
		if (IF_Net.checkNet(MZ_AllList.this)) {
			loadpic();
		} else {
			// Without a network no request is made, so the list stays empty.
			Toast.makeText(MZ_AllList.this, "未检测到网络", 0).show();
		}
	}

	private void loadpic() {
		// 首次加载
		sfpd.show();
		new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {// 获取数据 longitude经度 latitude纬度
				mm = new ServiceJson(MZ_AllList.this).getmzlist(page + "", max
						+ "", String.valueOf(IApplication.getInstance()
						.getLongitude()), String.valueOf(IApplication
						.getInstance().getLatitude())

				);
				handler.sendEmptyMessage(0);
			}

		}).start();
	}

	private void createview() {
		// Created here so that loadpic can call show() on it; onCreate calls createview before
		// checkinternet, so it exists in time.
		sfpd = SFProgrssDialog.showdialog(MZ_AllList.this, "我正在努力加载", false);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		LinearLayout = (LinearLayout) LayoutInflater.from(MZ_AllList.this)
				.inflate(R.layout.center_list, null);
		addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
		ScrollView = pullToRefreshScrollView.getRefreshableView();

		// A ScrollView accepts a single direct child, so it is emptied before the inflated list
		// container is added at the end.
		ScrollView.removeAllViews();
		pullToRefreshScrollView.setMyRefrsh(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 以下拉刷新
				page = 1;
				new Thread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {// 获取数据
										// longitude经度 latitude:纬度
						mm = new ServiceJson(MZ_AllList.this).getmzlist(
								page + "", max + "", String
										.valueOf(IApplication.getInstance()
												.getLongitude()), String
										.valueOf(IApplication.getInstance()
												.getLatitude()));
						handler.sendEmptyMessage(1);
					}

				}).start();
			}
		}, new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Incremented before the request, so the first pull-up asks for page 2.
				page++;
				// 以上拉加载
				new Thread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {// 获取数据
										// longitude经度 latitude:纬度
						mm = new ServiceJson(MZ_AllList.this).getmzlist(
								page + "", max + "", String
										.valueOf(IApplication.getInstance()
												.getLongitude()), String
										.valueOf(IApplication.getInstance()
												.getLatitude()));
						handler.sendEmptyMessage(2);
					}

				}).start();
			}
		});
		ScrollView.addView(LinearLayout);
	}
}
