/*
 * Lets the user pay the part of an order that the balance did not cover. onCreate copies diff,
 * orderId and ordersNum from the "bd" bundle into an ordersubmitMode and shows the amount. Each
 * pay button sets its own global flag and hands that object to the chosen payment screen as the
 * "list" extra.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.wxapi.PayActivity;

/**
 * 余额不足：用支付宝或微信支付差额（"bd" 中 diff 差额，orderId 订单ID，ordersNum 订单号）
 */
public class YueBuzuZF extends Activity {
	private ordersubmitMode obM = new ordersubmitMode();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuebuzuzf);
		Bundle bd = getIntent().getBundleExtra("bd");
		obM.setPayTotals(bd.getString("diff"));
		obM.setOrdersId(bd.getString("orderId"));
		obM.setOrdersNum(bd.getString("ordersNum"));
		obM.setDec("余额不足，需补差额");
		((TextView) findViewById(R.id.tv_diff)).setText("¥" + bd.getString("diff"));
	}

	public void zfbpay(View v) {
		IApplication.ZFUTAOST = "1";
		topay(PayDemoActivity.class);
	}

	public void wxpay(View v) {
		IApplication.WXTAOST = "1";
		topay(PayActivity.class);
	}

	private void topay(Class<?> cls) {
		Intent intent = new Intent(YueBuzuZF.this, cls);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("list", obM);
		intent.putExtras(mBundle);
		startActivity(intent);
		// Finishing here means that leaving the payment screen does not come back to this one.
		finish();
	}

	public void goback(View v) {
		finish();
	}
}
