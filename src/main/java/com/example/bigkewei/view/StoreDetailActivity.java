/*
 * Shows one store's details. onCreate shows a progress dialog and sends a StoreDetailRequest built
 * from the int extra "johnId". handleSuccessResponse, reached through BaseActivity's request
 * handling, closes the dialog. When the response status is true it fills in the name, description,
 * address, phone and logo; otherwise it toasts the server message.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.StoreDetailRequest;
import com.example.bigkewei.network.StoreDetailResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 店铺详情:店铺名称、图标、简介、地址、电话 (Store 的定位按钮打开, 附 int "johnId")
 */
public class StoreDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storedetail);
		findViewById(R.id.img_storedetail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		IF_Net.showProgressDialog(this);
		StoreDetailRequest request = new StoreDetailRequest();
		// A missing "johnId" extra falls back to 0, so the request is still sent, with "0" as the
		// id.
		request.setJohnId(String.valueOf(getIntent().getIntExtra("johnId", 0)));
		makeJSONRequest(request, 1);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity baseResponseEntity) {
		IF_Net.closeProgressDialog();
		// The cast assumes this screen's response entity is a StoreDetailResponse; the dialog is
		// closed before the status check so it goes away on both branches.
		StoreDetailResponse response = (StoreDetailResponse) baseResponseEntity;
		if (response.isStatus()) {
			((TextView) findViewById(R.id.tv_storedetail_name)).setText(response.getName());
			((TextView) findViewById(R.id.tv_storedetail_depict)).setText(response.getDepict());
			((TextView) findViewById(R.id.tv_storedetail_address)).setText("店址：" + response.getAddress());
			((TextView) findViewById(R.id.tv_storedetail_tel)).setText("联系电话：" + response.getTel());
			// The logo URL is loaded asynchronously by the shared ImageLoader using the app's
			// square display options.
			ImageLoader.getInstance().displayImage(response.getIco(), (ImageView) findViewById(R.id.img_storedetail_logo),
					IApplication.getSquare_options());
		} else {
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
