/*
 * Shows a gift order's message and amount, then on a background thread asks the server for payment
 * parameters for that order and signals the UI thread through `handler` with message 0. If the
 * server status is "true", the UI thread builds a quoted key=value order string from
 * `payResponse`, appends the URL-encoded server signature and the sign type, and passes it to
 * PayTask.pay on another thread. The raw pay result comes back through `mHandler` under
 * SDK_PAY_FLAG, which shows a toast, records the outcome in IApplication and closes the activity.
 * `payResponse` is written by the worker thread and read afterwards by both handlers and
 * getOrderInfo, so the order string can only be built once the fetch has finished.
 */
package com.alipay.sdk.pay.demo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ZhiFuBaoMode;
import com.example.bigkewei.network.GiftOrderSubmitResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 礼品订单的支付宝支付页面：从服务端获取订单签名后调用支付宝快捷支付接口
 */
@SuppressLint("HandlerLeak")
public class ZfbGiftPayActivity extends FragmentActivity {
	public static final String PARTNER = "";
	public static final String SELLER = "";
	public static final String RSA_PUBLIC = "";

	/**
	 * What's tag messages sent to mHandler: SDK_PAY_FLAG carries the raw result string from
	 * PayTask.pay.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Carries the Boolean returned by checkAccountIfExist.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	
	private SFProgrssDialog progressDialog;
	
	private TextView product_subject,tv_des,product_price;
	
	/**
	 * Null until the worker thread in getdate assigns it; it is read only after message 0 reaches
	 * the UI thread.
	 */
	private ZhiFuBaoMode payResponse;
	
	/**
	 * Its order id is what the server is asked to sign, and its message and amount fill the page.
	 */
	private GiftOrderSubmitResponse giftOrder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_main);
		 product_subject=(TextView) findViewById(R.id.product_subject);
		 tv_des=(TextView) findViewById(R.id.tv_des);
		 product_price=(TextView) findViewById(R.id.product_price);
         // The caller must put a GiftOrderSubmitResponse in the extras under the key "list", since
         // the cast and the calls below depend on it.
         giftOrder=(GiftOrderSubmitResponse) getIntent().getExtras().get("list");
		 product_subject.setText("");
		 tv_des.setText(giftOrder.getMessage());
		 product_price.setText(String.valueOf(giftOrder.getPayAmount()));
		  // The fetch starts as soon as the page is created, so no button press is needed before
		  // paying.
		  getdate();

	}
	 /**
     * 获取支付数据
     */
    private void getdate() {
    	// Without a network connection the page closes before any dialog or thread is created.
    	if(!IF_Net.checkNet(this)){
    		finish();
    		Toast.makeText(this,"未检测到网络", Toast.LENGTH_SHORT).show();
    		
    		return;
    	}
    	// The dialog stays up until `handler` receives message 0.
    	progressDialog=SFProgrssDialog.showdialog(this, "");
    	new Thread(new Runnable() {
    		@Override
    		public void run() {
    			// Runs off the UI thread because it is a network call; the result goes into the
    			// field rather than into the message.
    			payResponse=new ServiceJson(ZfbGiftPayActivity.this).zfbgetwxresult(giftOrder.getGiftOrdersId(),"3");
    			// Message 0 carries no data and only tells the UI thread that `payResponse` is
    			// ready.
    			handler.sendEmptyMessage(0);
    		}
    	}).start();
    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread.
     */
    private Handler handler=new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case 0:
    			progressDialog.dismiss();
    			// Any status other than the exact string "true" closes the page and shows the
    			// server's message instead of paying.
    			if(((ZhiFuBaoMode)payResponse).getStatus().equals("true")){
    				// 订单
    			    String orderInfo = getOrderInfo();
     				// 服务端返回的订单签名
     				String sign = payResponse.getSign();
     				// UTF-8 is always supported, so the catch exists only because the exception is
     				// checked.
     				try {
     					// 仅需对sign 做URL编码
     					sign = URLEncoder.encode(sign, "UTF-8");
     				} catch (UnsupportedEncodingException e) {
     					e.printStackTrace();
     				}
     				// 完整的符合支付宝参数规范的订单信息
     				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
     						+ getSignType();
     				// payInfo looks like
     				// partner="…"&…&_input_charset="utf-8"&sign="ab%2Bcd"&sign_type="RSA"; only
     				// the signature is URL-encoded, so a sign of ab+cd becomes ab%2Bcd, while the
     				// order values go in quoted as they are.
     				Log.d("payInfo==", payInfo);
     				// PayTask.pay blocks until the payment flow ends, so it runs on its own thread
     				// and its result is posted back to mHandler.
     				Runnable payRunnable = new Runnable() {
     					@Override
     					public void run() {
     						// 构造PayTask 对象
     						PayTask alipay = new PayTask(ZfbGiftPayActivity.this);
     						// 调用支付接口，获取支付结果
     						String result = alipay.pay(payInfo);
     						Message msg = new Message();
     						msg.what = SDK_PAY_FLAG;
     						msg.obj = result;
     						mHandler.sendMessage(msg);
     					}
     				};
     				// 必须异步调用
     				Thread payThread = new Thread(payRunnable);
     				payThread.start();
    			}else{
    				// On failure nothing is sent to mHandler, so the pay-success flag is left
    				// unchanged.
    				finish();
    				Toast.makeText(ZfbGiftPayActivity.this, ((ZhiFuBaoMode)payResponse).getMessage(), Toast.LENGTH_SHORT).show();
    			}
    			
    			break;
    		}
    	}
    };
	/*
	 * 支付按钮
	 */
	public void pay(View v) {

	}

	/**
	 * 检查账户是否存在按钮
	 */
	public void check(View v) {
		// checkAccountIfExist also runs on a separate thread, and its Boolean is reported by
		// mHandler under SDK_CHECK_FLAG.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(ZfbGiftPayActivity.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * 获取SDK版本号
	 */
	public void getSDKVersion() {
		// Unlike pay and check, this runs on the calling thread.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult wraps the raw result string; only its status is used here.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(ZfbGiftPayActivity.this, "", Toast.LENGTH_SHORT)
							.show();
					// Only success writes 9000 to zfberrCode and sets the pay-success flag; "8000"
					// leaves both untouched, and any other status clears the flag.
					IApplication.zfberrCode = 9000;
					IApplication.getInstance().setPaySuccess(true);
					finish();
				} else if(TextUtils.equals(resultStatus, "8000")) {
					// “8000”代表支付结果还在等待确认
					Toast.makeText(ZfbGiftPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
					.show();
					finish();
				}else{
					IApplication.getInstance().setPaySuccess(false);
					// 其他值判断为支付失败
						Toast.makeText(ZfbGiftPayActivity.this, "支付失败", Toast.LENGTH_SHORT)
								.show();
						finish();
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(ZfbGiftPayActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo() {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";

		orderInfo += "";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" +  payResponse.getOut_trade_no() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + payResponse.getSubject() + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + payResponse.getBody() + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + payResponse.getTotal_fee() + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + payResponse.getNotify_url()+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=" + "\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=" + "\"utf-8\"";

		// Each value is wrapped in double quotes and joined with &, for example
		// out_trade_no="A1"&subject="Gift"; five values come from payResponse and the last three
		// are fixed.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 * 
	 */
	public String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended after the sign parameter in payInfo.
		return "sign_type=\"RSA\"";
	}
}
