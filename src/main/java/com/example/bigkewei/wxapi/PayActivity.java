/*
 * Shows an order's number, description and amount from the ordersubmitMode passed as the "list"
 * extra. pay builds a WeChat PayReq from that order and sends it through IApplication.api.
 */
package com.example.bigkewei.wxapi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.wxapi.net.sourceforge.simcpux.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 商城订单的微信支付页面（extra "list" 为提交订单返回的ordersubmitMode）；
 * 支付结果由微信回调，成功时 IApplication.wxerrCode 为0
 */
public class PayActivity extends FragmentActivity {

	private ordersubmitMode order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_main);
		order = (ordersubmitMode) getIntent().getExtras().get("list");
		((TextView) findViewById(R.id.product_subject)).setText(order.getOrdersNum());
		((TextView) findViewById(R.id.tv_des)).setText(order.getDec());
		((TextView) findViewById(R.id.product_price)).setText(order.getPayTotals());
	}

	/*
	 * 支付按钮：向微信发起支付请求
	 */
	public void pay(View v) {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.prepayId = order.getOrdersId();
		req.packageValue = "Sign=WXPay";
		// Only a false return from sendReq is reported here, with a hint to install WeChat.
		if (!IApplication.api.sendReq(req)) {
			Toast.makeText(this, "支付失败，请确认已安装微信", Toast.LENGTH_SHORT).show();
		}
		// The screen closes whether or not the request was sent.
		finish();
	}
}
