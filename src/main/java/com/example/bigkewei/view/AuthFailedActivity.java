/*
 * Shows the shared auth result layout with the failure text made visible. Its back button sets
 * RESULT_OK before finishing, so a caller that started it for a result receives that code.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 人脸比对未通过；返回时告诉实人比对界面一并关闭
 *
 */

public class AuthFailedActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_result);
		findViewById(R.id.failedTv).setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result has to be set before finish(), or the caller gets RESULT_CANCELED
				// instead.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

	}
}
