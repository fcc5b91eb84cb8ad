/*
 * Share dialog for a gift. onCreate inflates wxsharedialog with two buttons styled with
 * IApplication.typeFace. Each button dismisses the dialog and calls wechatShare on the owning
 * ShareGift activity with the share URL and member code from the ShareGiftMode. The buttons differ
 * only in the last argument: 0 for btn_wx0 and 1 for btn_wx1.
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
import com.example.bigkewei.mode.ShareGiftMode;
import com.example.bigkewei.view.ShareGift;

public class WXsharegiftDialog extends Dialog {

	private int dialogheight;
	/**
	 * Must be a ShareGift instance, because the click handlers cast it; any other Context type
	 * throws ClassCastException on click.
	 */
	private Context context;

	
	
	
	private Button btn_wx0;
	
	private Button btn_wx1;
	private ShareGiftMode sgm;
	
	public WXsharegiftDialog(Context context, int theme, int dialogheight,ShareGiftMode sgm) {
		super(context, theme);
		this.dialogheight=dialogheight;
		this.context=context;
		this.sgm=sgm;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.wxsharedialog,null);
		// dialogheight is passed as the content width, while the height wraps the content.
		setContentView(customView, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		btn_wx0=(Button)customView.findViewById(R.id.btn_wx0);
		btn_wx1=(Button)customView.findViewById(R.id.btn_wx1);
		btn_wx0.setTypeface(IApplication.typeFace);
		btn_wx1.setTypeface(IApplication.typeFace);
		btn_wx0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// sgm is read only when a button is clicked, so it must be non-null by then.
				WXsharegiftDialog.this.dismiss();
				((ShareGift)context).wechatShare(sgm.getShareUrl(),sgm.getMemberCode(),0);
			}
		});
		btn_wx1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WXsharegiftDialog.this.dismiss();
				((ShareGift)context).wechatShare(sgm.getShareUrl(),sgm.getMemberCode(),1);
			}
		});
	}
	
	
}
