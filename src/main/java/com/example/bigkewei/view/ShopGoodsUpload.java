/*
 * Edits an existing product or publishes a new one, depending on whether the launching intent
 * carries a goodsId. In edit mode, onCreate requests the product's info, and handleSuccessResponse
 * fills the fields, category, properties, image-text and image list from the reply. The pickers
 * for images (code 1), category (2), properties (3) and image-text description (4) return through
 * onActivityResult into fields. On release, uploadNextPic uploads the images that still hold a
 * local path one at a time; once none remain, release joins all the image names and sends the
 * product request, whose reply finishes the screen on success.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ImageUtls;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.UploadImagePagerAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsPropertyDataBean;
import com.example.bigkewei.network.GoodsInfoRequest;
import com.example.bigkewei.network.GoodsInfoResponse;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.network.ReleaseGoodsRequest;
import com.example.bigkewei.network.ReleaseGoodsResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.viewpager.AutoScrollViewPager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.netway.softsecert.Encode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品上传：有"goodsId"时先取出该商品编辑，否则在"shopId"的店铺发布新商品
 */
public class ShopGoodsUpload extends BaseActivity {

	private EditText edt_goodsTitle, edt_goodsDesc, edt_price, edt_stock, edt_goodsNo, edt_keyWord;
	private TextView tv_goodsType, tv_goodsAttribute, tv_babyDescription;
	private AutoScrollViewPager viewPager;
	private UploadImagePagerAdapter adapter;
	/**
	 * Each item is either a local pick whose path still has to be uploaded, or an uploaded image
	 * with only a picture name. Uploading turns the first kind into the second.
	 */
	private List<ImageTextItem> imageList = new ArrayList<ImageTextItem>();
	/**
	 * Null until properties are chosen or loaded; whether it is set decides which extra the
	 * property picker receives.
	 */
	private List<GoodsPropertyDataBean> goodsProperty;
	/**
	 * imagetext holds the image-text description string, either from BabyDescription or from the
	 * loaded product.
	 */
	private String shopId, goodsId, goodsTypeId, imagetext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopgoodsupload);
		shopId = getIntent().getStringExtra("shopId");
		goodsId = getIntent().getStringExtra("goodsId");
		edt_goodsTitle = (EditText) findViewById(R.id.edt_goodsTitle);
		edt_goodsDesc = (EditText) findViewById(R.id.edt_goodsDesc);
		edt_price = (EditText) findViewById(R.id.edt_price);
		edt_stock = (EditText) findViewById(R.id.edt_stock);
		edt_goodsNo = (EditText) findViewById(R.id.edt_goodsNo);
		edt_keyWord = (EditText) findViewById(R.id.edt_keyWord);
		tv_goodsType = (TextView) findViewById(R.id.tv_goodsType);
		tv_goodsAttribute = (TextView) findViewById(R.id.tv_goodsAttribute);
		tv_babyDescription = (TextView) findViewById(R.id.tv_babyDescription);
		viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
		adapter = new UploadImagePagerAdapter(this);
		// The adapter is given this same list object, and later setImageList calls refresh it.
		adapter.setImageList(imageList);
		viewPager.setAdapter(adapter);

		findViewById(R.id.img_upload_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_addPic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, 1);
			}
		});
		tv_goodsType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ShopGoodsUpload.this, ChangeType.class), 2);
			}
		});
		tv_goodsAttribute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Properties depend on the category, so the picker is blocked until a category is
				// chosen.
				if (TextUtils.isEmpty(goodsTypeId)) {
					Toast.makeText(ShopGoodsUpload.this, "请先选择商品类别", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(ShopGoodsUpload.this, GoodsAttribute.class);
				// With no properties yet, the picker gets the category id under "goodsIdd";
				// otherwise it gets the current list to edit.
				if (goodsProperty == null) {
					intent.putExtra("goodsIdd", goodsTypeId);
				} else {
					intent.putExtra("goodsProperty", (Serializable) goodsProperty);
				}
				startActivityForResult(intent, 3);
			}
		});
		tv_babyDescription.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopGoodsUpload.this, BabyDescription.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("releaseGood", "1");
				// The stored imagetext is parsed back into items so the description editor can
				// show them.
				intent.putExtra("data", (Serializable) JSON.parseArray(imagetext, ImageTextItem.class));
				startActivityForResult(intent, 4);
			}
		});
		findViewById(R.id.btn_release).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Release runs no field checks. The dialog stays up until an upload fails or the
				// release reply arrives.
				IF_Net.showProgressDialog(ShopGoodsUpload.this);
				uploadNextPic();
			}
		});

		// A goodsId means edit mode; the fetched info arrives in handleSuccessResponse.
		if (!TextUtils.isEmpty(goodsId)) {
			IF_Net.showProgressDialog(this);
			GoodsInfoRequest request = new GoodsInfoRequest();
			request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId)));
			makeJSONRequest(request, 1);
		}
	}

	/** 逐张上传还未上传的图片，都上传后发布商品 */
	private void uploadNextPic() {
		// Finds the first item that still has a local path; items loaded from the server have none
		// and are skipped.
		for (final ImageTextItem item : imageList) {
			if (!TextUtils.isEmpty(item.getPath())) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("file", new File(item.getPath()));
				new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.shop.example/api/imgadd.do", params,
						new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								JSONObject object = JSON.parseObject(responseInfo.result);
								if ("true".equals(object.getString("status"))) {
									item.setPic(object.getString("photoName"));
									// Clearing the path marks the item as uploaded, so the
									// recursive call moves on to the next one. For example, with
									// three picks that all succeed, the chain makes three uploads
									// and then calls release.
									item.setPath(null);
									uploadNextPic();
								} else {
									IF_Net.closeProgressDialog();
									Toast.makeText(ShopGoodsUpload.this, object.getString("message"), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								IF_Net.closeProgressDialog();
								Toast.makeText(ShopGoodsUpload.this, "图片上传失败", Toast.LENGTH_SHORT).show();
							}
						});
				// Returning here keeps only one upload in flight; the chain continues from the
				// callback.
				return;
			}
		}
		// Reached only when no item has a local path, which includes an empty list.
		release();
	}

	private void release() {
		String pics = "";
		for (ImageTextItem item : imageList) {
			// Joins the picture names with commas and no leading comma, so "a.jpg" and "b.jpg"
			// give "a.jpg,b.jpg"; an empty list gives an empty string.
			pics += (pics.length() == 0 ? "" : ",") + item.getPic();
		}
		ReleaseGoodsRequest request = new ReleaseGoodsRequest();
		request.setRole(IF_Net.UnicodeTostr(Encode.encode(IApplication.role)));
		// Properties are sent as a JSON string of the whole list, with their values included.
		request.setGoodsProperty(IF_Net.UnicodeTostr(Encode.encode(goodsProperty == null ? "" : JSON.toJSONString(goodsProperty))));
		request.setJohnId(IF_Net.UnicodeTostr(Encode.encode(shopId == null ? "" : shopId)));
		// A missing id is sent as an empty string rather than null.
		request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId == null ? "" : goodsId)));
		request.setGoodsPics(IF_Net.UnicodeTostr(Encode.encode(pics)));
		request.setGoodsTitle(IF_Net.UnicodeTostr(Encode.encode(edt_goodsTitle.getText().toString().trim())));
		request.setGoodsDesc(IF_Net.UnicodeTostr(Encode.encode(edt_goodsDesc.getText().toString().trim())));
		request.setGoodsTypeId(IF_Net.UnicodeTostr(Encode.encode(goodsTypeId == null ? "" : goodsTypeId)));
		request.setPrice(IF_Net.UnicodeTostr(Encode.encode(edt_price.getText().toString().trim())));
		request.setStock(IF_Net.UnicodeTostr(Encode.encode(edt_stock.getText().toString().trim())));
		request.setGoodsNo(IF_Net.UnicodeTostr(Encode.encode(edt_goodsNo.getText().toString().trim())));
		request.setKeyWord(IF_Net.UnicodeTostr(Encode.encode(edt_keyWord.getText().toString().trim())));
		request.setImagetext(IF_Net.UnicodeTostr(Encode.encode(imagetext == null ? "" : imagetext)));
		makeJSONRequest(request, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			Bitmap bitmap = ImageUtls.decodePicked(this, data.getData());
			if (bitmap == null) {
				Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
				return;
			}
			ImageTextItem item = new ImageTextItem();
			// Items from the gallery and items from the loaded product both use type "2".
			item.setType("2");
			item.setBitmap(bitmap);
			// The path marks the item as still needing an upload on release.
			item.setPath(ImageUtls.pickedPath(this, data.getData()));
			imageList.add(item);
			adapter.setImageList(imageList);
		} else if (requestCode == 18) {
			// Replaces the list with the one held by the application object, and later uploads
			// work from that list.
			imageList = IApplication.getInstance().getImageList();
			adapter.setImageList(imageList);
		} else if (requestCode == 2) {
			goodsTypeId = data.getStringExtra("goodsTypeId");
			tv_goodsType.setText(data.getStringExtra("goodsTypeName"));
			// A new category clears the earlier properties, so the next picker starts from the new
			// category id.
			goodsProperty = null;
			tv_goodsAttribute.setText("商品属性");
		} else if (requestCode == 3) {
			List<String> values = (List<String>) data.getSerializableExtra("goodsPropertyList");
			goodsProperty = (List<GoodsPropertyDataBean>) data.getSerializableExtra("goodsProperty");
			// Values are paired with properties by index, up to the shorter list. For example, two
			// properties and three values set only the first two.
			for (int i = 0; i < goodsProperty.size() && i < values.size(); i++) {
				goodsProperty.get(i).setValue(values.get(i));
			}
			// The label shows all returned values joined by commas.
			tv_goodsAttribute.setText(TextUtils.join(",", values));
		} else if (requestCode == 4) {
			imagetext = data.getStringExtra("imagetext");
			tv_babyDescription.setText("已添加");
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {
		// The dialog is closed for both replies before the code branches on the action.
		IF_Net.closeProgressDialog();
		if (action.equals("api/goodsInfo.do")) {
			GoodsInfoResponse res = (GoodsInfoResponse) response;
			if (res.isStatus()) {
				edt_goodsTitle.setText(res.getGoodsTitle());
				edt_goodsDesc.setText(res.getGoodsDesc());
				edt_price.setText(res.getPrice());
				edt_stock.setText(res.getStock());
				edt_goodsNo.setText(res.getGoodsNo());
				edt_keyWord.setText(res.getKeyWord());
				// shopId is taken from the loaded product, so release sends that shop's id.
				shopId = res.getJohnId();
				goodsTypeId = res.getGoodsTypeId();
				tv_goodsType.setText(res.getGoodsTypeName());
				goodsProperty = res.getGoodsProperty();
				// Rebuilds the property label from the stored values, in the same format as a
				// picker result.
				if (goodsProperty != null) {
					List<String> values = new ArrayList<String>();
					for (GoodsPropertyDataBean property : goodsProperty) {
						values.add(property.getValue());
					}
					tv_goodsAttribute.setText(TextUtils.join(",", values));
				}
				imagetext = res.getImagetext();
				// Loaded images get only a picture name and no path, so release sends them without
				// uploading them again. They are appended after any images already picked.
				for (String pic : res.getGoodsPics()) {
					ImageTextItem item = new ImageTextItem();
					item.setType("2");
					item.setPic(pic);
					imageList.add(item);
				}
				adapter.setImageList(imageList);
			} else {
				Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		if (action.equals("api/releaseGoods.do")) {
			ReleaseGoodsResponse res = (ReleaseGoodsResponse) response;
			// The server message is shown either way; only a true status closes the screen.
			Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
			if (res.isStatus()) {
				finish();
			}
		}
	}
}
