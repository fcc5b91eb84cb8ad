/*
 * Shows the registration agreement layout without a title bar; the back image just finishes the
 * activity.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.bigkewei.R;

/**
 * 用户注册协议（注册页Resgin.goxy打开）
 */
public class RegsinXy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regsinxy);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
