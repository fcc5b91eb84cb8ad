/*
 * Shows the service phone number, QQ number and app version, and opens the feedback, help,
 * about-us and call screens. The service values come from a bundle extra named "bd" on the
 * launching intent. The dialog height is computed once in onCreate and used later by callphone.
 * The public methods that take a View are click handlers.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.custom.CallPhoneDialog;

/**
 *	帮助中心 
 * 
 */
public class HelpCenter extends BaseActivity {
	
	private TextView tv_version;
	private CallPhoneDialog calldialog;
	private int dialogheight;
	private String serviceTel;
	private String serviceQq;
	private TextView tv_phone;
	private TextView tv_qq;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.helpcenter);
		// The launching intent must carry the "bd" bundle; if it is absent, getBundleExtra returns
		// null and getString throws.
		serviceTel = getIntent().getBundleExtra("bd").getString("serviceTel");
		serviceQq = getIntent().getBundleExtra("bd").getString("serviceQq");
		
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_qq = (TextView) findViewById(R.id.tv_qq);

		tv_version = (TextView) findViewById(R.id.tv_version);
		
		// Both numbers are shown only when both are non-empty; if either one is missing, both
		// fields are cleared.
		if(!TextUtils.isEmpty(serviceQq) && !TextUtils.isEmpty(serviceTel)){
			tv_phone.setText(serviceTel);
			tv_qq.setText(serviceQq);
		}else {
			tv_phone.setText("");
			tv_qq.setText("");
		}
		
		tv_version.setText(getVersionName());
		
		//--------设置dialog的高度----------  
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The dialog height is two-thirds of the screen width, e.g. 1080 px wide gives 720.
		dialogheight = (int) (dm.widthPixels/1.5);
		
	}

	/**
	 * No network replies are handled on this screen.
	 */
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {
		
	}
	//意见返回
	public void ideareturn(View v){
		startActivity(new Intent(HelpCenter.this,IdeaReturn.class));	
	}
	//帮助中心web
	public void helpcenter(View v){
		
		// The web screen gets a bundle holding the page path and a title.
		Intent i=new Intent(HelpCenter.this,Web_helpCenter.class);
	    Bundle bd=new Bundle();
	    bd.putString("content", "api/helpcenterDetail.do?appId=");
	    bd.putString("title", "");
	    i.putExtra("", bd);
	    startActivity(i);
	}
	//返回
	public void goback(View v){
		finish();
	}
	
	//打电话
	public void callphone(View view) {

		// Each tap builds a new dialog that uses the height from onCreate and the service number.
		calldialog = new CallPhoneDialog(this, R.style.dialog, dialogheight, "", serviceTel);
		calldialog.show();
		calldialog.getBtn_sure().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();
						// ACTION_CALL dials right away and needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + serviceTel));
						startActivity(intent);
					}
				});
		calldialog.getBtn_cancel().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						calldialog.dismiss();
					}
				});

	}
	//关于我们
	public void aboutus(View v){
		Intent i=new Intent(HelpCenter.this,Web_helpCenter.class);
	    Bundle bd=new Bundle();
	    bd.putString("content", "api/aboutprepDetail.do?appId=");
	    bd.putString("title", "");
	    i.putExtra("", bd);
	    startActivity(i);
	}
	
	
	/**
	 * Reads versionName from the package info and falls back to "0" if the lookup fails.
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo;
		String version;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "0";
		}
		return version;
	}

}
