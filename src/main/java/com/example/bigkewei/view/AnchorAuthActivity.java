/*
 * Shows an anchor's avatar and name, taken from the "icon" and "name" intent extras, along with a
 * back button. It sends no requests, so its response handler is left empty.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 认证主播界面
 *
 */

public class AnchorAuthActivity extends BaseActivity{

	private CircleImageView headIcon;
	private TextView anchorName;
	private String icon,name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anchor_auth);
		// Both extras are null if the caller omitted them; AnchorActivity supplies both from its
		// live-check data.
		icon = getIntent().getStringExtra("icon");
		name = getIntent().getStringExtra("name");
		initView();
	}
	
	private void initView(){
		headIcon = (CircleImageView) findViewById(R.id.headIcon);
		anchorName = (TextView) findViewById(R.id.anchorName);
		// The avatar uses the app's shared square image options, as on the anchor screen.
		ImageLoader.getInstance().displayImage(icon, headIcon, IApplication.getSquare_options());
		anchorName.setText(name);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnchorAuthActivity.this.onBackPressed();
			}
		});
		
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}
	
}
