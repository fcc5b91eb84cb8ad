/*
 * Shows the guide screen and, on its button, saves the flag and hands off to the app's launch
 * activity.
 */
package com.example.bigkewei;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 首次启动的引导页：点击“立即体验”记下已不是首次启动（first_pref/isFirstIn=false），
 * 再从启动页进入应用
 */
public class WelcomeGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcomeguide);
		findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 0 is MODE_PRIVATE, so only this app can read the preference file.
				SharedPreferences.Editor editor = getSharedPreferences("first_pref", 0).edit();
				editor.putBoolean("isFirstIn", false);
				// commit writes synchronously, so the flag is saved before the launch activity
				// starts and reads it.
				editor.commit();
				startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
				// Closing the guide means Back does not return to it.
				finish();
			}
		});
	}
}
