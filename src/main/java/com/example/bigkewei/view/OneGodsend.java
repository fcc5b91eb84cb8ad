/*
 * Static screen for the one-yuan giveaway: tapping the join text opens Godsend_Goods, and the back
 * image closes this activity.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 一元送物品界面
 */

public class OneGodsend extends BaseActivity {
	private LinearLayout ly_joinnum;
	private ImageView img_one_back;
	private TextView tv_onejoin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onegodsend);
		
		initView();
	}
	
	/**
	 * No request is sent from this screen, so the callback has nothing to handle.
	 */
	@Override
	public void handleSuccessResponse(String action,BaseResponseEntity responseEntity) {
		
	}
	
	private void initView(){
		ly_joinnum = (LinearLayout)findViewById(R.id.ly_joinnum);
		tv_onejoin = (TextView)findViewById(R.id.tv_onejoin);
		img_one_back = (ImageView)findViewById(R.id.img_one_back);
		
		tv_onejoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(OneGodsend.this, Godsend_Goods.class);
				startActivity(it);
			}
		});
		img_one_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

}
