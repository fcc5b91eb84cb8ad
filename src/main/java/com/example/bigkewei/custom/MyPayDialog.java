/*
 * Dialog with two payment buttons in the app typeface; callers take them through the getters and
 * attach the click handling themselves.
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

/**
 * 选择支付方式：支付宝或微信
 */
public class MyPayDialog extends Dialog {

	private int dialogheight;
	private Button btn_zfb;
	private Button btn_wx;

	public MyPayDialog(Context context, int theme, int dialogheight) {
		super(context, theme);
		this.dialogheight = dialogheight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.mypaydialog, null);
		// Despite its name, dialogheight sets the content width here; the height wraps the
		// buttons.
		setContentView(view, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		btn_zfb = (Button) view.findViewById(R.id.btn_zfb);
		btn_wx = (Button) view.findViewById(R.id.btn_wx);
		// A null typeFace leaves the buttons in the default font.
		btn_zfb.setTypeface(IApplication.typeFace);
		btn_wx.setTypeface(IApplication.typeFace);
	}

	/** null until the first show() */
	public Button getBtn_zfb() {
		return btn_zfb;
	}

	/**
	 * Like getBtn_zfb, null until the dialog has been shown once.
	 */
	public Button getBtn_wx() {
		return btn_wx;
	}
}
