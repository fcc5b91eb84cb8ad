/*
 * Submits a gift order for the gift, quantity and live id passed in the intent extras, then
 * forwards to the payment screen the user picked. Tapping zfbLayout or weChatLayout calls goPay
 * with "1" or "2", which stores payWay and sends a GiftOrderSubmitRequest through makeJSONRequest.
 * The reply arrives in handleSuccessResponse, which uses the stored payWay to start
 * ZfbGiftPayActivity or WxGiftPayActivity and then closes this screen.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.ZfbGiftPayActivity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.GiftOrderSubmitRequest;
import com.example.bigkewei.network.GiftOrderSubmitResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.wxapi.WxGiftPayActivity;
import com.netway.softsecert.Encode;

/***************************************************************************************
 * <br>
 * 类描述：选择支付方式<br>
 ***************************************************************************************/
public class SelectPayStyleActivity extends BaseActivity implements
		View.OnClickListener {

	private String giftId;
	/**
	 * 礼物数量
	 */
	private String giftNum;
	/**
	 * 直播Id
	 */
	private String liveId;
	/**
	 * 支付方式
	 */
	private String payWay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payway);
		giftId = getIntent().getExtras().getString("giftId");
		giftNum = getIntent().getExtras().getString("giftNum");
		liveId = getIntent().getExtras().getString("liveId");
		initView();
	}

	/**
	 * 初始化界面
	 * */
	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zfbLayout).setOnClickListener(this);
		findViewById(R.id.weChatLayout).setOnClickListener(this);
	}

	/**
	 * 选择支付方式后提交订单
	 * 
	 * @param payWay
	 *            (1、支付宝，2、微信)
	 * */
	private void goPay(String payWay) {
		IF_Net.showProgressDialog(this);
		// Kept in a field because the asynchronous reply in handleSuccessResponse needs it to pick
		// the payment screen.
		this.payWay = payWay;
		GiftOrderSubmitRequest request = new GiftOrderSubmitRequest();
		// Each request field, the app id included, passes through Encode.encode and then
		// IF_Net.UnicodeTostr before being set.
		request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
		request.setMemberId(IF_Net.UnicodeTostr(Encode
				.encode(IApplication.memberId)));
		request.setGiftId(IF_Net.UnicodeTostr(Encode
				.encode(giftId)));
		request.setGiftNum(IF_Net.UnicodeTostr(Encode
				.encode(giftNum)));
		request.setLiveId(IF_Net.UnicodeTostr(Encode
				.encode(liveId)));
		request.setPayWay(IF_Net.UnicodeTostr(Encode
				.encode(payWay)));
		makeJSONRequest(request, 1);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		IF_Net.closeProgressDialog();
		// The progress dialog closes for any action, but only the order-submit action is handled.
		if (action.equals("api/giftOrdersSubmit.do")) {
			GiftOrderSubmitResponse response = (GiftOrderSubmitResponse) responseEntity;
			if (response.isStatus()) {
				// Any payWay other than "1" takes the WxGiftPayActivity branch. Both branches set
				// an IApplication flag to "1", pass the whole response as the serializable extra
				// "list", and finish so that back navigation skips this screen.
				if (payWay.equals("1")) {
					IApplication.ZFUTAOST = "1";
					Intent intent = new Intent(this, ZfbGiftPayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", response);
					intent.putExtras(bundle);
					startActivity(intent);
					this.finish();
				} else {
					IApplication.WXTAOST = "1";
					Intent intent = new Intent(this, WxGiftPayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", response);
					intent.putExtras(bundle);
					startActivity(intent);
					this.finish();
				}
			} else {
				// A duration of 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(this, response.getMessage(), 0).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zfbLayout:
			goPay("1");
			break;
		case R.id.weChatLayout:
			goPay("2");
		default:
			break;
		}
	}
}
