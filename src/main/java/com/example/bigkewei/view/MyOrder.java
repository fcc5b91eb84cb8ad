/*
 * Lists the member's orders filtered by a state code, and opens OrderManageListDetail for a tapped
 * row. TABS and STATES are parallel arrays: tapping tab i stores STATES[i] in state and calls
 * loaddata, which recolors the tabs, shows a dialog and fetches the orders on a worker thread.
 * That thread writes result and signals handler, which refills list and tells adapter to redraw.
 * loaddata also runs on every onResume, so the list is fetched again when the user comes back from
 * an order.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyOrderPic;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.network.OrderManageList;
import com.example.bigkewei.network.OrderManageResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按状态（全部、待付款"5"、待发货"2"、待收货"4"、已完成"6"）列出，点击进入订单详情
 */
@SuppressLint("HandlerLeak")
public class MyOrder extends BaseActivity {
	/**
	 * Must stay the same length and order as STATES, because index i of one matches index i of the
	 * other.
	 */
	private static final int[] TABS = { R.id.tv_order_all, R.id.tv_order_pay, R.id.tv_order_send, R.id.tv_order_take, R.id.tv_order_done };
	/**
	 * The empty string selects all orders, and it is also the initial state.
	 */
	private static final String[] STATES = { "", "5", "2", "4", "6" };
	private String state = "";
	/**
	 * The worker thread writes this, and handler reads it after the message arrives.
	 */
	private OrderManageResponse result;
	private List<OrderManageList> list = new ArrayList<OrderManageList>();
	private ListView listview;
	private SFProgrssDialog sfpd;
	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				// A row is inflated only when the list view has no recycled row to hand over.
				view = LayoutInflater.from(MyOrder.this).inflate(R.layout.myorderitem, null);
			}
			OrderManageList entity = list.get(position);
			((TextView) view.findViewById(R.id.tv_order_number)).setText(entity.getOrdersNum());
			((TextView) view.findViewById(R.id.tv_dec)).setText(entity.getDes());
			((TextView) view.findViewById(R.id.tv_price)).setText("¥" + entity.getTotalPrice());
			((TextView) view.findViewById(R.id.order_time)).setText(entity.getAddTime());
			LinearLayout ly_pic = (LinearLayout) view.findViewById(R.id.ly_pic);
			// A recycled row still holds the thumbnails of its previous order, so they are cleared
			// before one MyOrderPic is added per picture of this order.
			ly_pic.removeAllViews();
			for (String pic : entity.getPic()) {
				ly_pic.addView(new MyOrderPic(MyOrder.this, pic));
			}
			return view;
		}
	};
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			// Because the list is cleared before the status check, a failed load shows an empty
			// list instead of the previous tab's orders.
			list.clear();
			// A null result means the fetch produced nothing, so the toast shows a generic message
			// instead of the server's.
			if (result != null && result.isStatus()) {
				list.addAll(result.getData());
			} else {
				Toast.makeText(MyOrder.this, result == null ? "加载失败" : result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myorder);
		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		for (int i = 0; i < TABS.length; i++) {
			// Copied into a final local so that each listener keeps its own tab index.
			final int n = i;
			findViewById(TABS[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					state = STATES[n];
					loaddata();
				}
			});
		}
		listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 与OrderManageAdapter相同：订单id和状态放在"bd"中
				Intent intent = new Intent(MyOrder.this, OrderManageListDetail.class);
				Bundle bundle = new Bundle();
				bundle.putString("ordersId", list.get(position).getOrdersId());
				bundle.putString("ordersState", list.get(position).getOrdersState());
				intent.putExtra("bd", bundle);
				// When the user returns, the list is reloaded by onResume, not by a result
				// handler.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loaddata();
	}

	private void loaddata() {
		// Highlights the tab whose state matches the current one. For example, state "2" colors
		// the third tab #f15353 and all the others #757574.
		for (int i = 0; i < TABS.length; i++) {
			((TextView) findViewById(TABS[i])).setTextColor(Color.parseColor(STATES[i].equals(state) ? "#f15353" : "#757574"));
		}
		// Without a network the tabs are still recolored, but the list keeps its current rows.
		if (!IF_Net.checkNet(this)) {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// Dismisses the previous dialog so that quick tab taps don't leave several open.
		if (sfpd != null) {
			sfpd.dismiss();
		}
		sfpd = SFProgrssDialog.showdialog(this, "我正在努力加载...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				result = new ServiceJson(MyOrder.this).getMyOrderList(IApplication.memberId, state);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
