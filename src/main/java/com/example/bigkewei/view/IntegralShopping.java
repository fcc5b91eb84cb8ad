/*
 * Points-mall screen: on start it checks the network and fetches the member's redeemable items on
 * a background thread. Handler message 0 then builds one IntegralShoppingItem row per item and
 * shows the member's points. Tapping a row's convert button opens a confirmation dialog;
 * confirming runs the exchange on another thread, and message 1 updates the points label from the
 * reply and shows its message. The fields list, result_mode and sfpd are written by worker or
 * click code and read by the handler on the main thread after the matching message.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CallPhoneDialog;
import com.example.bigkewei.custom.IntegralShoppingItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.IntegralShoppingMode;
import com.example.bigkewei.mode.inteShopConvertMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

/**
 * 积分商城
 */
@SuppressLint("HandlerLeak")
public class IntegralShopping extends BaseActivity {
	private ImageView imageView1;
	private LinearLayout addview;
	private SFProgrssDialog sfpd;
	private List<IntegralShoppingMode> list;
	/**
	 * Points total, overwritten by every row, so the label shows the value carried by the last
	 * item in the list.
	 */
	private String str_jf = "";
	private TextView tv_jf;
	private inteShopConvertMode result_mode;
	private CallPhoneDialog calldialog;
	private int dialogheight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integralshopping);
		checkinternet();
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				IntegralShopping.this.finish();
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Confirmation dialog height, two thirds of the screen width; a screen 720 px wide gives
		// 480.
		dialogheight = (int) (dm.widthPixels / 1.5);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

	private void checkinternet() {
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadpic() {
		// The load and the exchange both replace sfpd, and the handler dismisses whichever dialog
		// is current when their message arrives.
		sfpd = SFProgrssDialog.showdialog(IntegralShopping.this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				list = new ServiceJson(IntegralShopping.this)
						.getIntegralShoppingDate(IApplication.memberId);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// The status of the first element stands for the whole list.
				if (list.get(0).getStatus().equals("true")) {
					// Views are looked up only here, so addview and tv_jf are assigned only after
					// a successful load.
					createView();
					for (final IntegralShoppingMode mode : list) {
						IntegralShoppingItem ili = new IntegralShoppingItem(
								IntegralShopping.this, mode.getBonusPic(),
								mode.getTitle(), mode.getBuyingInte(),
								mode.getIndate());
						str_jf = mode.getUserInte();
						ili.getTv_convert().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// The network is checked again on every tap, and only the
										// item's bonus type id is passed on to the exchange.
										if (IF_Net
												.checkNet(IntegralShopping.this)) {
											surebuy(mode.getBonusTypeId());
										} else {
											Toast.makeText(
													IntegralShopping.this,
													"未检测到网络",
													Toast.LENGTH_SHORT).show();
										}
									}
								});
						addview.addView(ili);
					}
					tv_jf.setText(str_jf);
				} else {
					Toast.makeText(IntegralShopping.this,
							list.get(0).getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 1:
				sfpd.dismiss();
				// On success the label takes the new points balance from the reply; the message is
				// shown in either case.
				if (result_mode.getStatus().equals("true")) {
					tv_jf.setText(result_mode.getUserIntegral());
				}
				Toast.makeText(IntegralShopping.this, result_mode.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private void createView() {
		addview = (LinearLayout) findViewById(R.id.addview);
		tv_jf = (TextView) findViewById(R.id.tv_jf);
	}

	public void surebuy(final String boundid) {
		// A new confirmation dialog is built on each call, and its buttons are wired after show.
		calldialog = new CallPhoneDialog(IntegralShopping.this, R.style.dialog,
				dialogheight, "确定兑换吗?", "");
		calldialog.show();
		calldialog.getBtn_sure().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				calldialog.dismiss();
				sfpd = SFProgrssDialog.showdialog(IntegralShopping.this, "");
				new Thread(new Runnable() {

					@Override
					public void run() {
						result_mode = new ServiceJson(IntegralShopping.this)
								.inteShopConvert(IApplication.memberId,
										boundid, "");
						handler.sendEmptyMessage(1);
					}
				}).start();
			}
		});
		calldialog.getBtn_cancel().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				calldialog.dismiss();
			}
		});
	}
}
