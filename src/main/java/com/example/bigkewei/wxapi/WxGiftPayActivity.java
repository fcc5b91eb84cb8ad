/*
 * Shows the submitted gift order's number, message and amount, then at once builds a WeChat PayReq
 * from that order, sends it and closes the screen.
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
import com.example.bigkewei.network.GiftOrderSubmitResponse;
import com.example.bigkewei.wxapi.net.sourceforge.simcpux.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 礼物订单的微信支付页面（extra "list" 为提交礼物订单返回的GiftOrderSubmitResponse）
 */
public class WxGiftPayActivity extends FragmentActivity {

	private GiftOrderSubmitResponse giftOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_main);
		// The "list" extra must hold a GiftOrderSubmitResponse. pay reads giftOrder, so it has to
		// be set before pay(null) runs below.
		giftOrder = (GiftOrderSubmitResponse) getIntent().getExtras().get("list");
		((TextView) findViewById(R.id.product_subject)).setText(giftOrder.getOrdersNum());
		((TextView) findViewById(R.id.tv_des)).setText(giftOrder.getMessage());
		((TextView) findViewById(R.id.product_price)).setText(String.valueOf(giftOrder.getPayAmount()));
		pay(null);
	}

	/*
	 * 向微信发起支付请求
	 */
	public void pay(View v) {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		// The gift order id is sent as the prepay id, and packageValue is the fixed "Sign=WXPay".
		req.prepayId = giftOrder.getGiftOrdersId();
		req.packageValue = "Sign=WXPay";
		// When sendReq returns false, the shared pay-success flag is set to false and a toast is
		// shown. The screen finishes whichever way sendReq returns.
		if (!IApplication.api.sendReq(req)) {
			IApplication.getInstance().setPaySuccess(false);
			Toast.makeText(this, "支付失败，请确认已安装微信", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
