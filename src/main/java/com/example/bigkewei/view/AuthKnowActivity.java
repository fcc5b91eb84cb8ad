/*
 * Shows the notes an anchor reads before applying for verification. Confirming opens
 * AuthUploadInfoActivity and finishes this screen.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 认证主播阅读注意事项界面
 *
 */

public class AuthKnowActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_know);
		initView();
	}

	private void initView(){
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AuthKnowActivity.this.onBackPressed();
			}
		});
		findViewById(R.id.alreadyReadBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AuthKnowActivity.this, AuthUploadInfoActivity.class);
				startActivity(intent);
				// Finishing after the start removes this screen from the back stack, so pressing
				// back on the upload screen skips the notes.
				finish();
			}
		});
	}

	/**
	 * No requests are sent from this screen, so no replies need handling.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

}
