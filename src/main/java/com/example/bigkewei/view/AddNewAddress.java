/*
 * Shows a form for a new delivery address and submits it to the address service on a background
 * thread. On start, city data is loaded in a worker thread only when TakeDeliveryAddress.strjson
 * is still empty, and its JSON is then cached there. The region comes first from
 * IApplication.str_locationResult and can be replaced through MyCityDialog, after which Tencent
 * geocoding refreshes str_latlng. Each worker thread writes a field (mode or str_result) before
 * posting to handler: message 1 handles the city data and message 0 handles the save result.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyCityDialog;
import com.example.bigkewei.mode.CityMode;
import com.example.bigkewei.mode.MapBaseMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 新增收货地址
 */
@SuppressLint("HandlerLeak")
public class AddNewAddress extends BaseActivity {

	private CheckBox check;// 设为默认地址
	private EditText edit_name, edit_address, edit_fjaddress, edit_number,
			edit_bxphone, edit_mph;// 收货人,详细地址,收货人手机号,补充电话
	private TextView edit_chose;// 选择地址
	private Button btn_add;// 点击保存

	private MyCityDialog dialog;
	/**
	 * Set once in createview from the screen width and passed to every MyCityDialog created on
	 * click.
	 */
	private int dialogheight = 0;

	/**
	 * Province, city and county, filled from the location result or the picker. They are sent
	 * separately and also prefixed onto both address strings in the save call.
	 */
	private String str_pro = "", str_city = "", str_couny = "";
	/**
	 * Default-address flag sent with the save: "1" while the checkbox is checked, "0" otherwise.
	 */
	private String isDefault = "0";

	/**
	 * Written by the save thread before message 0 is sent; the handler treats only the exact
	 * string "true" as success.
	 */
	private String str_result = "";// 添加结果
	/**
	 * Holds "lat,lng" or is empty; when empty, the save sends fixed fallback coordinates instead.
	 */
	private String str_latlng = "";

	/**
	 * Filled only by onActivityResult from the returned extras.
	 */
	private String now_title, now_address, now_lat, now_lng;

	private Boolean isclick = true;
	private ImageView imageView1;
	private CityMode mode;

	private List<MapBaseMode> list = new ArrayList<MapBaseMode>();
	private ListView lv_suggestions1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addnewaddress);
		createview();

		// Because strjson is static, city data is fetched only while it is empty; once cached,
		// later openings skip the network.
		if (TakeDeliveryAddress.strjson.equals(""))
			checkinternet();
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {

	}

	/**
	 * 检查网络
	 */
	private void checkinternet() {
		boolean bl_checkNet = IF_Net.checkNet(this);
		if (bl_checkNet) {
			loadpic();
		} else {
			// Without a network the city load is skipped and the form stays open.
			Toast.makeText(this, "未检测到网络", 0).show();
		}
	}

	/**
	 * 加载数据
	 */
	private void loadpic() {
		IF_Net.showProgressDialog(this);
		// getCity runs off the main thread and assigns mode before posting message 1, so the
		// handler reads a filled-in result.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ServiceJson serviceJson = new ServiceJson(AddNewAddress.this);
				mode = serviceJson.getCity();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Closes the progress dialog for both messages, since both the save and the city load
			// open it first.
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			case 0:// 请求结果
				if (str_result.equals("true")) {
					Toast.makeText(AddNewAddress.this, "添加成功!", 0).show();
					finish();
				} else {
					Toast.makeText(AddNewAddress.this, "添加异常!", 0).show();
				}
				break;
			case 1:// 城市数据
				// Without valid city data the activity shows the server message and closes.
				if (mode.getStatus().equals("true")) {
					TakeDeliveryAddress.strjson = mode.getJsonString();
				} else {
					Toast.makeText(AddNewAddress.this, mode.getMessage(), 0)
							.show();
					finish();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 创建页面信息
	 */
	private void createview() {
		// 获取屏幕分辩率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Derived from width, not height; for example, a width of 1080 px gives (int)(1080 / 1.1)
		// = 981.
		dialogheight = (int) (dm.widthPixels / 1.1);

		// 选择地址
		edit_chose = (TextView) findViewById(R.id.edit_chose);
		// 按钮栏
		check = (CheckBox) findViewById(R.id.check);
		// 输入框
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_name.setTypeface(IApplication.typeFace);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_address.setTypeface(IApplication.typeFace);
		edit_fjaddress = (EditText) findViewById(R.id.edit_fjaddress);
		edit_bxphone = (EditText) findViewById(R.id.edit_bxphone);
		edit_mph = (EditText) findViewById(R.id.edit_mph);
		edit_mph.setTypeface(IApplication.typeFace);
		edit_fjaddress.setTypeface(IApplication.typeFace);
		edit_bxphone.setTypeface(IApplication.typeFace);
		edit_number = (EditText) findViewById(R.id.edit_number);
		edit_number.setTypeface(IApplication.typeFace);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setTypeface(IApplication.typeFace);

		// Expects at least five comma-separated parts: province, city, county, lat and lng. For
		// example, "P,C,D,41.8,123.4" shows "PCD" and sets str_latlng to "41.8,123.4".
		if (!IApplication.str_locationResult.equals("")) {
			String[] str = IApplication.str_locationResult.split(",");
			edit_chose.setText(str[0] + str[1] + str[2]);
			str_pro = str[0];
			str_city = str[1];
			str_couny = str[2];

			str_latlng = str[3] + "," + str[4];

		}
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 保存
		btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String str_name = edit_name.getText().toString();
				String str_address = edit_fjaddress.getText().toString();
				final String str_phonenumber = edit_number.getText().toString();
				String str_sqs = edit_chose.getText().toString();

				// Checks run in order: name, region, detail address (edit_fjaddress), then phone.
				// Only the first failing check shows its toast.
				if (!str_name.equals("")) {
					if (!str_sqs.equals("")) {
						if (!str_address.equals("")) {
							if (!str_phonenumber.equals("")) {
								// Only the length is checked; for example, a 10-character entry
								// gets the "enter a correct phone number" toast.
								if (str_phonenumber.length() == 11) {
									boolean bl_checkNet = IF_Net
											.checkNet(AddNewAddress.this);
									if (bl_checkNet) {
										IF_Net.showProgressDialog(AddNewAddress.this);
										new Thread(new Runnable() {
											
											@Override
											public void run() {
												// The lat and lng arguments split str_latlng on ","
												// (index 0, then 1). When it is empty, 41.80283 and
												// 123.3768 are sent. Both address strings are the
												// region joined with edit_address or edit_fjaddress.
												ServiceJson serviceJson = new ServiceJson(
														AddNewAddress.this);
												// 调用添加接口
												str_result = serviceJson
														.AddAddress(
																IApplication.memberId,
																edit_fjaddress
																		.getText()
																		.toString(),
																str_pro,
																str_city,
																str_couny,
																str_name,
																str_phonenumber,
																isDefault,
																str_latlng.equals("") ? "41.80283" : str_latlng.split(",")[0],
																str_latlng.equals("") ? "123.3768" : str_latlng.split(",")[1],
																str_pro
																		+ str_city
																		+ str_couny
																		+ edit_address
																				.getText()
																				.toString(),
																edit_bxphone
																		.getText()
																		.toString(),
																str_pro
																		+ str_city
																		+ str_couny
																		+ edit_fjaddress
																				.getText()
																				.toString());
												// Sent after str_result is assigned, so handler case
												// 0 reads the finished result.
												handler.sendEmptyMessage(0);
											}
										}).start();
										
									} else
										Toast.makeText(AddNewAddress.this,
												"未检测到网络", 0).show();

								} else
									Toast.makeText(AddNewAddress.this,
											"请填写正确的手机号!", 0).show();

							} else
								Toast.makeText(AddNewAddress.this, "请填写手机号!",
										0).show();
						} else
							Toast.makeText(AddNewAddress.this, "请填写详细地址!", 0)
									.show();

					} else
						Toast.makeText(AddNewAddress.this, "请填写所在地区!", 0)
								.show();

				} else
					Toast.makeText(AddNewAddress.this, "请填写收货人!", 0).show();

			}
		});

		edit_chose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap, and the sure-button listener is attached to
				// that instance.
				dialog = new MyCityDialog(AddNewAddress.this, R.style.dialog,
						dialogheight);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				dialog.getBtn_sure().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Picker values overwrite the ones from the location result. The geocoder
						// then updates str_latlng asynchronously, so a save made before its
						// callback sends the previous coordinates.
						edit_chose.setText(dialog.getCityPicker()
								.getCity_string());
						str_pro = dialog.getCityPicker().getPro();
						str_city = dialog.getCityPicker().getCity();
						str_couny = dialog.getCityPicker().getCouny();

						geocoder(str_city, str_couny);

						dialog.dismiss();
					}
				});
			}
		});

		// 设置默认地址
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isDefault = "1";
				} else {
					isDefault = "0";
				}
			}
		});

	}

	/**
	 * Geocodes the county name within the city as region. On failure or a null result, str_latlng
	 * is cleared so a later save uses the fallback coordinates.
	 */
	protected void geocoder(String city, String conye) {

		TencentSearch tencentSearch = new TencentSearch(AddNewAddress.this);
		String address = conye;
		Address2GeoParam address2GeoParam = new Address2GeoParam()
				.address(address).region(city);
		tencentSearch.address2geo(address2GeoParam,
				new HttpResponseListener() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// failure
						str_latlng = "";
						Toast.makeText(AddNewAddress.this, "地区异常!", 0).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							BaseObject baseObject) {
						if (baseObject == null) {
							str_latlng = "";
							Toast.makeText(AddNewAddress.this, "地区异常!", 0).show();
						} else {

							Address2GeoResultObject address2GeoResultObject = (Address2GeoResultObject) baseObject;
							// Stored as "lat,lng", the same format the save call splits on.
							str_latlng = address2GeoResultObject.result.location.lat
									+ ","
									+ address2GeoResultObject.result.location.lng;

						}

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Extras are used only when the request code equals the result code; title and address
			// are concatenated into edit_address.
			if (requestCode == resultCode) {
				now_title = data.getStringExtra("now_title");
				now_address = data.getStringExtra("now_address");
				now_lat = data.getStringExtra("now_lat");
				now_lng = data.getStringExtra("now_lng");
				edit_address.setText(now_title + now_address);
			}

		}
	}

}
