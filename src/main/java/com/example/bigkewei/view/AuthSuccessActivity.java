/*
 * Shows the same result layout as the failure screen, but with the success text visible. Its back
 * button only finishes and sets no result, so a caller waiting for one gets RESULT_CANCELED.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 实名认证资料已提交
 *
 */

public class AuthSuccessActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_result);
		findViewById(R.id.successTv).setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

	}
}
