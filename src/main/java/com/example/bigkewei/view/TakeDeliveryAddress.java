/*
 * Lists the member's delivery addresses and lets the user add or edit them, or pick one for the
 * caller. Each onResume checks the network, shows a progress dialog and fetches the addresses on a
 * background thread into the field list, then posts to handler. On the main thread, handler
 * dismisses the dialog, clears the container and adds one MyAddressItem per entry when the first
 * entry's status is "true". The ischose flag decides whether tapping an item returns it;
 * onBackPressed uses the same result code 3 to pass back the failure message.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyAddressItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.SelectAddessMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

/**
 * 收货地址:列出会员的地址,可新增、编辑(设为默认);从确认订单进入时(IApplication.ischoseaddress)
 * 点一条地址即以结果码3带回,没有地址时返回带回"message"
 */
@SuppressLint("HandlerLeak")
public class TakeDeliveryAddress extends Activity {
	// 省市区数据(getCity),新增/编辑地址页加载一次后缓存于此
	public static String strjson = "";
	private LinearLayout ly_address;
	private List<SelectAddessMode> list;
	private SFProgrssDialog sfpd;
	private boolean ischose;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the main thread after the worker has stored list; the first element carries
			// the status and message for the whole result.
			sfpd.dismiss();
			// Clearing first keeps rows from piling up, because the list is reloaded on every
			// onResume, for example after returning from AddNewAddress or EditAddress.
			ly_address.removeAllViews();
			if (list.get(0).getStatus().equals("true")) {
				for (SelectAddessMode sam : list) {
					additem(sam);
				}
			} else {
				Toast.makeText(TakeDeliveryAddress.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.takedeliveryaddress);
		// Read once at creation, so changes to the global flag while this screen is open do not
		// affect it.
		ischose = IApplication.ischoseaddress;
		ly_address = (LinearLayout) findViewById(R.id.ly_address);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TakeDeliveryAddress.this, AddNewAddress.class));
			}
		});
	}

	//回到页面时重新加载地址
	@Override
	protected void onResume() {
		super.onResume();
		if (IF_Net.checkNet(this)) {
			if (sfpd != null) {
				sfpd.dismiss();
			}
			sfpd = SFProgrssDialog.showdialog(this, "");
			new Thread(new Runnable() {
				@Override
				public void run() {
					list = new ServiceJson(TakeDeliveryAddress.this).selectAddress(IApplication.memberId);
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void additem(final SelectAddessMode sam) {
		MyAddressItem item = new MyAddressItem(this, sam.getConsignee(), sam.getPhone(), sam.getDetailedAdds(),
				sam.getIsDefault(), sam.getTitle(), sam.getDetailedAdds(), sam.getProvince(), sam.getCity(), sam.getDistrict());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ischose) {
					Intent intent = new Intent();
					intent.putExtra("name", sam.getConsignee());
					intent.putExtra("phone", sam.getPhone());
					intent.putExtra("address", sam.getDetailedAdds());
					intent.putExtra("siteid", sam.getReceiptsiteId());
					intent.putExtra("province", sam.getProvince());
					intent.putExtra("city", sam.getCity());
					intent.putExtra("district", sam.getDistrict());
					// A picked address reaches the caller as result code 3 with name, phone,
					// address, site id and region extras; when ischose is false a tap on the item
					// does nothing.
					setResult(3, intent);
					finish();
				}
			}
		});
		item.getTv_edit().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TakeDeliveryAddress.this, EditAddress.class);
				intent.putExtra("list", sam);
				startActivity(intent);
			}
		});
		ly_address.addView(item);
	}

	//没有地址时告诉确认订单页
	@Override
	public void onBackPressed() {
		// The message is returned only when a load has finished with a non-"true" status; if no
		// load has completed, list is null and no result is set.
		if (list != null && !list.get(0).getStatus().equals("true")) {
			Intent intent = new Intent();
			intent.putExtra("message", list.get(0).getMessage());
			setResult(3, intent);
		}
		super.onBackPressed();
	}
}
