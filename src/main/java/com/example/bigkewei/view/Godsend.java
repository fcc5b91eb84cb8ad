/*
 * Shows a titled screen with a back button and one GodsendItem view built from two fixed
 * five-entry arrays of labels and drawable ids. The title comes from the string "title" in the
 * intent's "bundle" extra.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.custom.GodsendItem;

public class Godsend extends BaseActivity{
    private String title;
    private TextView tv_godsend_title;
    private ImageView img_godsend_back;
    private GridView gridView;
    /**
     * data and imgId are passed to GodsendItem together and have five entries each.
     */
    private String[] data={"【活动专享】","【活动专享】","【活动专享】","【活动专享】","【活动专享】"};
    private int[] imgId={R.drawable.follow_color,R.drawable.follow_color,R.drawable.follow_color,R.drawable.follow_color,R.drawable.follow_color};
    
    private LinearLayout ly_godsend_item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.godsend);
		// initView must run first, because addData adds into ly_godsend_item, which initView looks
		// up.
		initView();
		addData();
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
 
		
	}
	private void addData(){
		GodsendItem gi = new GodsendItem(this, data, imgId);
		ly_godsend_item.addView(gi);
	}
	private void initView(){
		// Throws if the launching intent has no "bundle" extra, since getBundleExtra then returns
		// null.
		title=getIntent().getBundleExtra("bundle").getString("title");
    	tv_godsend_title = (TextView) findViewById(R.id.tv_godsend_title);
    	img_godsend_back=(ImageView)findViewById(R.id.img_godsend_back);
    	ly_godsend_item=(LinearLayout)findViewById(R.id.ly_gosend_item);
    	tv_godsend_title.setText(title);
    	
    	img_godsend_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
