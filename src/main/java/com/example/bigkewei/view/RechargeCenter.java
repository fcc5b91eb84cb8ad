/*
 * Builds one RechargeCenterItem row for each amount in moneys. When a row's button is tapped, it
 * fills an ordersubmitMode with that amount and a description, sets IApplication.ZFUTAOST to "1",
 * and opens PayDemoActivity with the object in the extra "list".
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.RechargeCenterItem;
import com.example.bigkewei.mode.ordersubmitMode;

/**
 * 充值中心：每行一个充值金额，点"去充值"用支付宝支付该金额
 */
public class RechargeCenter extends BaseActivity {
	/**
	 * Each value is used both in the row label and as the pay total, so adding an amount here adds
	 * a row.
	 */
	private String[] moneys = { "50", "100", "200", "500" };
	private LinearLayout ly_addview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rechargecenter);
		ly_addview = (LinearLayout) findViewById(R.id.ly_addview);
		// money is final so each listener keeps its own amount; for example, the second row pays
		// "100".
		for (final String money : moneys) {
			RechargeCenterItem rci = new RechargeCenterItem(this, "充值" + money + "元");
			rci.getBtn_go().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ordersubmitMode obM = new ordersubmitMode();
					obM.setOrdersNum("余额充值");
					obM.setDec("充值" + money + "元到余额");
					obM.setPayTotals(money);
					// Set before launching, so the value is in place when the payment screen
					// starts.
					IApplication.ZFUTAOST = "1";
					Intent intent = new Intent(RechargeCenter.this, PayDemoActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("list", obM);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
			});
			ly_addview.addView(rci);
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}

	public void goback(View v) {
		finish();
	}
}
