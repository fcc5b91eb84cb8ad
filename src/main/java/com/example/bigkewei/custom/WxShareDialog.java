/*
 * Both buttons close the dialog and then pass the goods url, title and description to the host
 * page; the context given must therefore be a GoodsDetail, or the cast in the click handler throws
 * ClassCastException.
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
import com.example.bigkewei.view.GoodsDetail;

/**
 * Goods share dialog of GoodsDetail: the two buttons of wxsharedialog share the page of gsm
 * through GoodsDetail.wechatShare, 0 to a chat, 1 to moments.
 */
public class WxShareDialog extends Dialog {

	private int dialogheight;
	/**
	 * Kept for the cast at click time: a Dialog built with a theme wraps its context, so
	 * getContext() would not return the activity itself.
	 */
	private Context context;
	private GoodsShareMode gsm;

	public WxShareDialog(Context context, int theme, int dialogheight, GoodsShareMode gsm) {
		super(context, theme);
		this.dialogheight = dialogheight;
		this.context = context;
		this.gsm = gsm;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.wxsharedialog, null);
		// dialogheight sets the content width; the height wraps the two buttons.
		setContentView(customView, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		Button btn_wx0 = (Button) customView.findViewById(R.id.btn_wx0);
		Button btn_wx1 = (Button) customView.findViewById(R.id.btn_wx1);
		btn_wx0.setTypeface(IApplication.typeFace);
		btn_wx1.setTypeface(IApplication.typeFace);
		btn_wx0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissing first means the dialog is already gone when sharing begins.
				WxShareDialog.this.dismiss();
				((GoodsDetail) context).wechatShare(gsm.getUrl(), gsm.getTitle(), gsm.getDepict(), 0);
			}
		});
		btn_wx1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WxShareDialog.this.dismiss();
				((GoodsDetail) context).wechatShare(gsm.getUrl(), gsm.getTitle(), gsm.getDepict(), 1);
			}
		});
	}
}
