/*
 * Inflates rechargecenteritem into a full-width row that shows a content string and a button drawn
 * in the app-wide IApplication.typeFace. The caller reaches the button through btn_go or getBtn_go
 * to attach its own click handling.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;

public class RechargeCenterItem extends RelativeLayout {

	
	private Context mContext;

	private LinearLayout mRelativeLayout;




	public TextView tv_content;


	public Button btn_go;





	/**
	 * Leaves the row empty, with btn_go and tv_content null.
	 */
	public RechargeCenterItem(Context context) {
		super(context);
	}

	public RechargeCenterItem(Context context,String content) {
		super(context);
		mContext=context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.rechargecenteritem, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		btn_go=(Button)mRelativeLayout.findViewById(R.id.btn_go);
		
		btn_go.setTypeface(IApplication.typeFace);
		tv_content=(TextView)mRelativeLayout.findViewById(R.id.tv_content);
		tv_content.setText(content);
		addView(mRelativeLayout, params);

	}

	public Button getBtn_go() {
		return btn_go;
	}

	/**
	 * Only replaces the field reference; the button already inside the inflated layout stays on
	 * screen and keeps any listener.
	 */
	public void setBtn_go(Button btn_go) {
		this.btn_go = btn_go;
	}


	
}
