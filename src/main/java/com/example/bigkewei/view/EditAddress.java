/*
 * Lets the user edit an existing delivery address passed in the intent extra "list" as a
 * SelectAddessMode, prefilling the form from it. A region picker dialog replaces province, city
 * and district and starts an asynchronous geocode that overwrites now_lat/now_lng, and
 * onActivityResult can overwrite them again. On submit the form is checked, then
 * ServiceJson.editAddress runs on a worker thread and posts message 0 to the handler. On creation,
 * if the shared TakeDeliveryAddress.strjson is empty, city data is fetched the same way and cached
 * there via message 1.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyCityDialog;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.CityMode;
import com.example.bigkewei.mode.SelectAddessMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;

import org.apache.http.Header;

/**
 * Silences lint's HandlerLeak check, which the anonymous Handler subclass assigned to the handler
 * field would otherwise raise.
 */
@SuppressLint("HandlerLeak")
public class EditAddress extends BaseActivity { 
	private ImageView imageView1;
	private EditText edit_name, edit_bxphone, edit_address, edit_number,
			edit_fjaddress,edit_mph;
	private TextView edit_chose;
	private Button btn_add;
	private MyCityDialog dialog;
	/**
	 * Passed to MyCityDialog as its height and computed in createview as screen width / 1.1, e.g.
	 * 1080 px wide gives (int) 981.8 = 981.
	 */
	private int dialogheight = 0;
	private SelectAddessMode mode;
	private CityMode modes;
	private SFProgrssDialog sfpd;
	private CheckBox check;
	/**
	 * Region names sent to the server; seeded from the passed address and replaced when the region
	 * dialog is confirmed.
	 */
	private String str_pro = "", str_city = "", str_couny = "";
	/**
	 * String flag "1" or "0" sent as the default-address marker, kept in step with the checkbox.
	 */
	private String isDefault = "0";
	/**
	 * Written by the submit worker thread and read in handler case 0; only the exact text "true"
	 * counts as success.
	 */
	private String str_result = "";
	/**
	 * now_lat/now_lng are the coordinates submitted; whichever of createview, geocoder or
	 * onActivityResult writes last wins.
	 */
	private String  now_title,now_address,now_lat,now_lng; 
	/**
	 * Holds "lat,lng"; set in createview and by geocoder, which clears it to "" on a failed
	 * lookup.
	 */
	private String str_latlng = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.editaddress);

		createview();
		// The static string acts as a cache shared across screens, so city data is fetched only
		// while it is empty; handler case 1 fills it.
		if (TakeDeliveryAddress.strjson.equals("")) {
			checkinternet();
		}

	}

	@Override
	public void handleSuccessResponse(String url,
			BaseResponseEntity baseResponseEntity) {

	}

	/**
	 * Without a network this only shows a toast and does not retry, so the cache stays empty.
	 */
	private void checkinternet() {
		if (IF_Net.checkNet(EditAddress.this)) {
			loadpic();
		} else {
			Toast.makeText(EditAddress.this, "未检测到网络", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Shows the progress dialog, then runs the blocking getCity call off the main thread; the
	 * result travels through the modes field and message 1 back to the UI thread.
	 */
	private void loadpic() {
		sfpd = SFProgrssDialog.showdialog(EditAddress.this, "");
		new Thread(new Runnable() {
			public void run() {
				modes = new ServiceJson(EditAddress.this).getCity();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Both workers post here so dialogs, toasts and finish() run on the thread that created the
	 * activity: what 0 carries the edit result, what 1 the city data.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:  
				sfpd.dismiss();
				if (str_result.equals("true")) {
					Toast.makeText(EditAddress.this, "编辑成功!",
							Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(EditAddress.this, "编辑异常!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				sfpd.dismiss();
				// Without city data the screen cannot offer region choices, so a failed load shows
				// the server message and closes it.
				if (modes.getStatus().equals("true")) {
					
					TakeDeliveryAddress.strjson = modes.getJsonString(); 
				} else {
					Toast.makeText(EditAddress.this, modes.getMessage(),
							Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			default:
				break;
			}
		};
	};

	private void createview() {
		// The "list" extra must be present and hold a SelectAddessMode, or the cast or the
		// following calls fail.
		mode=(SelectAddessMode) this.getIntent().getExtras().get("list");
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogheight = (int) (dm.widthPixels / 1.1);
        str_latlng=mode.getLatitude()+","+mode.getLongitude();
		edit_chose = (TextView) findViewById(R.id.edit_chose);
		edit_mph=(EditText) findViewById(R.id.edit_mph);
		check=(CheckBox) findViewById(R.id.check);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_bxphone = (EditText) findViewById(R.id.edit_bxphone);
		edit_name.setTypeface(IApplication.typeFace);
		edit_bxphone.setTypeface(IApplication.typeFace);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_address.setTypeface(IApplication.typeFace);
		edit_number = (EditText) findViewById(R.id.edit_number);
		edit_number.setTypeface(IApplication.typeFace);
		edit_fjaddress = (EditText) findViewById(R.id.edit_fjaddress);
		edit_fjaddress.setTypeface(IApplication.typeFace);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setTypeface(IApplication.typeFace);
		edit_mph.setTypeface(IApplication.typeFace);
		
		
		edit_name.setText(mode.getConsignee());
		edit_chose.setText(mode.getProvince()+mode.getCity()+mode.getDistrict());
		edit_address.setText(mode.getTitle());
		edit_fjaddress.setText(mode.getSiteName());
		edit_bxphone.setText(mode.getAlternateMobile());
		edit_mph.setText(mode.getDetailedAdds());
		edit_number.setText(mode.getPhone());
		str_pro=mode.getProvince();
		str_city=mode.getCity();
		str_couny=mode.getDistrict();
		now_lat=mode.getLatitude();
		now_lng=mode.getLongitude();
		// The checkbox is set before its listener is attached further down, so isDefault is
		// assigned by hand here rather than through the listener.
		if(mode.getIsDefault().equals("1")){
			check.setChecked(true);
			isDefault="1";
		}else{
			isDefault="0";
		}
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btn_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The address value is taken from edit_fjaddress, not edit_address; checks run in
				// order name, region, address, phone, network, and the first failure shows its
				// toast and stops.
				final String str_name = edit_name.getText().toString(),
						str_address = edit_fjaddress.getText().toString(),
						str_phonenumber = edit_number.getText().toString(),
						str_sqs = edit_chose.getText().toString();
				if (!str_name.equals("")) {
					if (!str_sqs.equals("")) {
						if (!str_address.equals("")) {
							// Only the length is checked: exactly 11 characters, digits or not.
							if (str_phonenumber.length() == 11) {
								if (IF_Net.checkNet(EditAddress.this)) {
									sfpd = SFProgrssDialog.showdialog(
											EditAddress.this, "");
									new Thread(new Runnable() {
										public void run() {
											// The last argument joins region and address, e.g.
											// province + city + district + the address text;
											// isDefault and coordinates are read at the moment the
											// thread runs.
											str_result = new ServiceJson(EditAddress.this)
													.editAddress(IApplication.memberId, mode.getReceiptsiteId(),edit_fjaddress.getText().toString(), str_pro,str_city, str_couny, str_name,str_phonenumber, isDefault, now_lat,now_lng,str_address,edit_bxphone.getText().toString(),str_pro+str_city+str_couny+str_address);
											handler.sendEmptyMessage(0);
										}
									}).start();
								} else {
									Toast.makeText(EditAddress.this, "未检测到网络",
											Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(EditAddress.this, "请填写正确的手机号!", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(EditAddress.this, "请填写详细地址!", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(EditAddress.this, "请填写所在地区!", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(EditAddress.this, "请填写收货人!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		edit_chose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog cannot be closed by back or outside touches, so its confirm button is
				// the exit handled below.
				dialog = new MyCityDialog(EditAddress.this,
						R.style.dialog, dialogheight);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();

				dialog.getBtn_sure().setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						edit_chose.setText(dialog.getCityPicker().getCity_string());
						str_pro=dialog.getCityPicker().getPro();
						str_city=dialog.getCityPicker().getCity();
						str_couny=dialog.getCityPicker().getCouny();
						// Geocoding is asynchronous, so now_lat/now_lng change only when its
						// callback arrives, after the dialog has closed; a submit before then
						// sends the previous coordinates.
						geocoder(str_city,str_couny);

						dialog.dismiss();
					}
				});

			}
		});
		
		check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					isDefault="1";
				}else{
					isDefault="0";
				}
			}
		});

	}
	
	/**
	 * Sends the district as the address and the city as the region. A result overwrites str_latlng
	 * and now_lat/now_lng; a null result or failure clears only str_latlng and leaves the
	 * coordinates as they were.
	 */
	protected void geocoder(String city,String district  ){
	    TencentSearch tencentSearch = new TencentSearch(this);
	    String address =district;
	    Address2GeoParam address2GeoParam = new Address2GeoParam()
	            .address(address).region(city);
	    tencentSearch.address2geo(address2GeoParam, new HttpResponseListener() {
	        @Override
	        public void onSuccess(int statusCode, Header[] headers, BaseObject result) {
	            if (result == null) {
	            	str_latlng="";
	            	 
	                Toast.makeText(EditAddress.this, "地区异常!", Toast.LENGTH_SHORT).show();
	                return;
	            }
	            Address2GeoResultObject obj = (Address2GeoResultObject) result;
	            str_latlng=obj.result.location.lat + ","
	                    + obj.result.location.lng;
	            now_lat=String.valueOf(obj.result.location.lat);
	            now_lng=String.valueOf(obj.result.location.lng);
	             
	        }
	 
	        @Override
	        public void onFailure(int statusCode, Header[] headers, String responseString,
	                Throwable throwable) {
	        	str_latlng="";
	            Toast.makeText(EditAddress.this, "地区异常!", Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Applies only when data is non-null and requestCode equals resultCode; the returned title
		// fills edit_address and the returned address fills edit_fjaddress.
		if(data!=null){
			if(requestCode==resultCode){
				now_title=data.getStringExtra("now_title");
				now_address=data.getStringExtra("now_address");
				now_lat=data.getStringExtra("now_lat");
				now_lng=data.getStringExtra("now_lng");
                edit_address.setText(now_title);
                edit_fjaddress.setText(now_address);
                
			}
		}
	}

}
