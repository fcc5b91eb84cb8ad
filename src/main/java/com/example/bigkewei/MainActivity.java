/*
 * Splash screen that waits three seconds, then sends first-time users to WelcomeGuideActivity and
 * everyone else into an update check; first-time use is judged by the isFirstIn flag in the
 * first_pref preferences. The check waits one second on a worker thread, tests the network, and
 * fetches an UpdateResultMode through ServiceJson on another thread. It posts the result to
 * handler, which either opens Paging with it or shows its message and quits.
 */
package com.example.bigkewei;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.mode.UpdateResultMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.view.Paging;

public class MainActivity extends BaseActivity {
	private UpdateResultMode urm;	
	boolean isFirstIn = false;
	
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	 // 延迟3秒
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// 读取SharedPreferences中需要的数据
		// 0代表只允许本程序访问
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, 0);

		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		// A missing flag reads as true, so a fresh install goes to the guide; nothing in this
		// class writes the flag.
		if (!isFirstIn) {
			// 3秒后进入首页流程
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}


		
		
	}

	/**
	 * Created on the main thread during construction, so both handlers run their messages there
	 * even when worker threads post to them.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// "falses" ends the launch: its message is shown and the splash closes without
				// opening Paging.
				if (urm.getStatus().equals("falses")) {
					Toast.makeText(MainActivity.this, urm.getMessage(),
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Intent intent = new Intent(MainActivity.this, Paging.class);
					Bundle mBundle = new Bundle();										   
					mBundle.putSerializable("list", urm);
					intent.putExtras(mBundle);			
					startActivity(intent);
					finish();
				}
				break;
			case 1:
				// No break follows, so case 1 falls into default, which only breaks.
				Toast.makeText(MainActivity.this, "未检测到网络", Toast.LENGTH_LONG)
						.show();
			default:

				break;
			}
		}
	};

	private void sleepTime() {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
					checkinternet();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void checkinternet() {
		// When offline with urm still null, the user sees only a toast and the splash stays open.
		boolean internet = IF_Net.checkNet(this);
		if (internet) {
			loadpic();
		} else if (urm == null) {
			handler.sendEmptyMessage(1);
		}
	}

	private void loadpic() {
		new Thread(new Runnable() {
			public void run() {
				// urm is assigned on this worker thread before message 0 is sent, so the handler
				// reads the finished value.
				urm = new ServiceJson(MainActivity.this)
						.CheckUpdate(getVersionName());
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private String getVersionName() {
		String version;
		PackageManager packageManager = this.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// If the package cannot be found, "0" is sent as the version.
			version = "0";
		}
		return version;
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void goHome() {
			sleepTime();
	}

	private void goGuide() {
		Intent it=new Intent(MainActivity.this, WelcomeGuideActivity.class);
		startActivity(it);
		this.finish();

	}
	
}
