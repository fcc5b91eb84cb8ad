/*
 * Passes links from web pages on to the goods screen: it reads the url and goodsId query
 * parameters from the launching URI, opens GoodsDetail with them, then finishes so it leaves
 * nothing on the back stack.
 */
package com.example.bigkewei;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.view.GoodsDetail;

public class H5JumpActivity extends BaseActivity{
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uridata = getIntent().getData();
		String myUrl = uridata.getQueryParameter("url");
		String myId = uridata.getQueryParameter("goodsId");
		Intent mIntent = new Intent(this, GoodsDetail.class);
		Bundle bd = new Bundle();
		// Both values travel as one "url,goodsId" string, so "x" and "12" become "x,12"; an absent
		// parameter appears as "null".
		bd.putString("id", myUrl+","+myId);
		bd.putBoolean("formH5", true);
	 	mIntent.putExtra("date", bd);
	 	startActivity(mIntent);
	 	finish();
	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}
}
