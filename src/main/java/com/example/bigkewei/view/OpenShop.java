/*
 * Collects a shop name, description, category and two images, then uploads the images one after
 * the other before sending the open-shop request. In img_pics, paths and picNames, index 0 is the
 * logo and index 1 the banner. Each image's pick request code equals its index, and code 2 is the
 * category picker. uploadPic moves through the indices from the upload callbacks and stores each
 * returned photoName; at index 2 it builds the OpenShopRequest from the stored names and the
 * current fields.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ImageUtls;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.OpenShopRequest;
import com.example.bigkewei.network.OpenShopResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.netway.softsecert.Encode;

import java.io.File;

/**
 * 我要开店：店名、简介、类目、logo和招牌图，提交后店铺进入审核
 */
public class OpenShop extends BaseActivity {

	private EditText edt_shopName, edt_shopDesc;
	private TextView tv_shopType;
	private ImageView[] img_pics = new ImageView[2];
	/** 0 是logo，1 是招牌图：本地路径和上传后的图片名 */
	private String[] paths = new String[2], picNames = new String[2];
	/**
	 * Category id returned by ShopType; it is sent as an empty string when no category was chosen.
	 */
	private String johnTypeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openshop);
		edt_shopName = (EditText) findViewById(R.id.edt_shopName);
		edt_shopDesc = (EditText) findViewById(R.id.edt_shopDesc);
		tv_shopType = (TextView) findViewById(R.id.tv_shopType);
		img_pics[0] = (ImageView) findViewById(R.id.img_logo);
		img_pics[1] = (ImageView) findViewById(R.id.img_banner);
		for (int i = 0; i < 2; i++) {
			// Using the index as the request code lets onActivityResult write straight into
			// img_pics and paths.
			final int requestCode = i;
			img_pics[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, requestCode);
				}
			});
		}
		findViewById(R.id.img_openshop_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_shopType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(OpenShop.this, ShopType.class), 2);
			}
		});
		findViewById(R.id.btn_openShop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the two images are required here; the name, description and category may be
				// empty.
				if (TextUtils.isEmpty(paths[0]) || TextUtils.isEmpty(paths[1])) {
					Toast.makeText(OpenShop.this, "请选择店铺logo和招牌图", Toast.LENGTH_SHORT).show();
					return;
				}
				// The dialog stays up across both uploads. It is closed by a failing callback or
				// by handleSuccessResponse.
				IF_Net.showProgressDialog(OpenShop.this);
				uploadPic(0);
			}
		});
	}

	/** 上传第i张图，两张都上传后提交开店申请 */
	private void uploadPic(final int i) {
		// i reaches 2 only after uploads 0 and 1 have both succeeded, so both picNames are set by
		// then.
		if (i == 2) {
			OpenShopRequest request = new OpenShopRequest();
			request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
			request.setLogoPic(IF_Net.UnicodeTostr(Encode.encode(picNames[0])));
			request.setBannerPic(IF_Net.UnicodeTostr(Encode.encode(picNames[1])));
			request.setJohnstonCid(IF_Net.UnicodeTostr(Encode.encode(johnTypeId == null ? "" : johnTypeId)));
			request.setJohnstonName(IF_Net.UnicodeTostr(Encode.encode(edt_shopName.getText().toString().trim())));
			request.setJohnstonDesc(IF_Net.UnicodeTostr(Encode.encode(edt_shopDesc.getText().toString().trim())));
			makeJSONRequest(request, 1);
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(paths[i]));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.shop.example/api/imgadd.do", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The upload reply is JSON whose status field must be the string "true".
						// Its photoName is what the shop request sends, not the local path.
						JSONObject object = JSON.parseObject(responseInfo.result);
						if ("true".equals(object.getString("status"))) {
							picNames[i] = object.getString("photoName");
							// The next upload starts only from this callback, so the two uploads
							// never run at the same time.
							uploadPic(i + 1);
						} else {
							IF_Net.closeProgressDialog();
							Toast.makeText(OpenShop.this, object.getString("message"), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure ends the chain. The paths stay set, so pressing the
						// button again restarts from the first image.
						IF_Net.closeProgressDialog();
						Toast.makeText(OpenShop.this, "图片上传失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// The category result carries both the id and the display text.
		if (requestCode == 2) {
			johnTypeId = data.getStringExtra("johnTypeId");
			tv_shopType.setText(data.getStringExtra("item"));
			return;
		}
		// Any other OK result is treated as an image pick, with requestCode 0 or 1 naming the
		// slot.
		Bitmap bitmap = ImageUtls.decodePicked(this, data.getData());
		if (bitmap == null) {
			Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		img_pics[requestCode].setImageBitmap(bitmap);
		// paths is set only after decoding succeeds, so an unreadable pick leaves the slot as it
		// was.
		paths[requestCode] = ImageUtls.pickedPath(this, data.getData());
	}

	/**
	 * Closes the dialog, shows the server message, and finishes the screen only when the status is
	 * true.
	 */
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {
		IF_Net.closeProgressDialog();
		OpenShopResponse res = (OpenShopResponse) response;
		Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
		if (res.isStatus()) {
			finish();
		}
	}
}
