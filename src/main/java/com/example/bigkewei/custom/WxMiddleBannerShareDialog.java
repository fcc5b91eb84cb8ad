/*
 * Same two-button share dialog as the gift version, reusing the wxsharedialog layout, but it
 * forwards a fixed url and title to wechatShare on an AddBannerMiddle activity. btn_wx0 passes 0
 * and btn_wx1 passes 1 as the last argument, and each click dismisses the dialog first.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsShareMode;
import com.example.bigkewei.view.AddBannerMiddle;

public class WxMiddleBannerShareDialog extends Dialog {

	private int dialogheight;
	/**
	 * Cast to AddBannerMiddle in both click handlers, so the dialog must be created from that
	 * activity.
	 */
	private Context context;

	
	
	
	private Button btn_wx0;
	
	private Button btn_wx1;
	private GoodsShareMode gsm;
	private String url;
	private String title;
	
	/**
	 * Leaves context, url and title null and dialogheight 0, so only the five-argument constructor
	 * gives the click handlers an activity to call.
	 */
	public WxMiddleBannerShareDialog(Context context) {
		super(context);
	}
	
	public WxMiddleBannerShareDialog(Context context, int theme, int dialogheight,String url,String title) {
		super(context, theme);
		this.dialogheight=dialogheight;
		this.context=context;
		this.url=url;
		this.title=title;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.wxsharedialog,null);
		// dialogheight is passed as the content width while the height wraps the content; with the
		// one-argument constructor the width is 0.
		setContentView(customView, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		btn_wx0=(Button)customView.findViewById(R.id.btn_wx0);
		btn_wx1=(Button)customView.findViewById(R.id.btn_wx1);
		btn_wx0.setTypeface(IApplication.typeFace);
		btn_wx1.setTypeface(IApplication.typeFace);
		btn_wx0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WxMiddleBannerShareDialog.this.dismiss();
				((AddBannerMiddle)context).wechatShare(url,title, 0);
			}
		});
		btn_wx1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WxMiddleBannerShareDialog.this.dismiss();
				((AddBannerMiddle)context).wechatShare(url,title, 1);
			}
		});
		
	}
	
	
}
