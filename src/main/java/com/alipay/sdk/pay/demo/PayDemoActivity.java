/*
 * Shows a submitted order and pays for it through the Alipay PayTask, then closes. onCreate fills
 * the screen from the order carried in the intent. pay builds the order string and runs the
 * blocking payment call on a worker thread. mHandler receives the raw result on the main thread,
 * reads its status through PayResult and reports it with a toast. The order field is shared by
 * both steps, so onCreate must have run before pay.
 */
package com.alipay.sdk.pay.demo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ordersubmitMode;

/**
 * 商城订单的支付宝支付页面（extra "list" 为提交订单返回的ordersubmitMode）
 */
@SuppressLint("HandlerLeak")
public class PayDemoActivity extends FragmentActivity {

	private static final int SDK_PAY_FLAG = 1;

	private ordersubmitMode order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_main);
		// The intent must carry a "list" extra holding the order; an intent with no extras throws
		// here before any view is filled.
		order = (ordersubmitMode) getIntent().getExtras().get("list");
		((TextView) findViewById(R.id.product_subject)).setText(order.getOrdersNum());
		((TextView) findViewById(R.id.tv_des)).setText(order.getDec());
		((TextView) findViewById(R.id.product_price)).setText(order.getPayTotals());
	}

	/*
	 * 支付按钮
	 */
	public void pay(View v) {
		// Each field is written as key="value" and the pairs are joined with &, e.g.
		// out_trade_no="12"&subject="A1"&body=...
		final String payInfo = "out_trade_no=\"" + order.getOrdersId() + "\"&subject=\"" + order.getOrdersNum()
				+ "\"&body=\"" + order.getDec() + "\"&total_fee=\"" + order.getPayTotals()
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// PayTask.pay blocks until the user leaves the payment screens, so it runs off the main
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 调用支付接口，获取支付结果
				String result = new PayTask(PayDemoActivity.this).pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// mHandler was created on the main thread together with the activity, so the
				// result is handled there.
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// "8000" means the result is still being confirmed. Any other status counts as a
			// failure, including a null one from a result without a resultStatus part.
			if (msg.what == SDK_PAY_FLAG) {
				String resultStatus = new PayResult((String) msg.obj).getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// Records the success in a static field on the application class.
					IApplication.zfberrCode = 9000;
					Toast.makeText(PayDemoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(PayDemoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				// The screen closes after every outcome.
				finish();
			}
		}
	};
}
