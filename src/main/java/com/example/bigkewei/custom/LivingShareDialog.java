/*
 * Offers two share buttons for a live stream. Each button dismisses the dialog, then calls
 * BaseActivity.wechatShare on a new thread with the url and with the title, description and image
 * URL from LiveShareContent. The two buttons differ only in the final argument, 0 or 1. The
 * context must be a BaseActivity, and lsc is read when a button is tapped, not when the dialog is
 * built.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.LiveShareContent;

public class LivingShareDialog extends Dialog {
	private Context context;
	private Button btn_wx0;
	private Button btn_wx1;
	private String url;

	private LiveShareContent lsc;

	private int dialogheight;

	public LivingShareDialog(Context context, int theme, int dialogheight,LiveShareContent lsc, String url) {
		super(context, theme);
		this.context = context;
		this.dialogheight = dialogheight;
		this.lsc=lsc;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.livingsharedialog, null);
		// The first LayoutParams argument is the width, so dialogheight sizes the content
		// horizontally.
		this.setContentView(view, new ViewGroup.LayoutParams(dialogheight,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		btn_wx0 = (Button) view.findViewById(R.id.btn_wx0);
		btn_wx1 = (Button) view.findViewById(R.id.btn_wx1);
		// Both buttons take the shared typeface held in the static IApplication.typeFace.
		btn_wx0.setTypeface(IApplication.typeFace);
		btn_wx1.setTypeface(IApplication.typeFace);

		btn_wx0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first, then wechatShare runs on a background thread. Anything
				// it does to views must be posted back to the main thread.
				LivingShareDialog.this.dismiss();
				new Thread(new Runnable() {

					@Override
					public void run() {
						((BaseActivity)context).wechatShare(url,
								lsc.getTitle(),
								lsc.getDesc(),
								lsc.getImgUrl(), 0);
					}
				}).start();

			}
		});
		// Same flow as btn_wx0, but passes 1 as the final argument.
		btn_wx1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LivingShareDialog.this.dismiss();
				new Thread(new Runnable() {
					@Override
					public void run() {
						((BaseActivity)context).wechatShare(url,
								lsc.getTitle(),
								lsc.getDesc(),
								lsc.getImgUrl(), 1);
					}
				}).start();
			}
		});

	}
}
