/*
 * Shows a modal loading indicator. A static factory builds the dialog with the
 * SF_pressDialogCustom style and the message. The dialog's onCreate, which runs on the first show,
 * inflates the view, sets the message text and starts a frame animation. Both factories make the
 * dialog cancelable by back press and by a touch outside.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;

public class SFProgrssDialog extends Dialog {
	
	
	private SFProgrssDialog(Context context, int theme,String e) {
		super(context, theme);
		message=e;
	}
	/**
	 * Read only in onCreate, so the value set by the constructor is the one displayed; the class
	 * offers no way to change it later.
	 */
	private String message="";
	public  static SFProgrssDialog showdialog(Context context,String e){
		SFProgrssDialog dialog = new SFProgrssDialog(context,R.style.SF_pressDialogCustom,e);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}
	/**
	 * With b false the dialog is returned unshown, and its layout and animation are not built
	 * until the caller calls show.
	 */
	public  static SFProgrssDialog showdialog(Context context,String e,boolean b){
		SFProgrssDialog dialog = new SFProgrssDialog(context,R.style.SF_pressDialogCustom,e);
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setCancelable(true);
		if(b){
			dialog.show();
		}
		return dialog;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.sf_view_custom_progress_dialog,null);
		setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 加载文字
		TextView loadingTextView = (TextView) customView.findViewById(R.id.sf_tv_progress_dialog_loading);
		loadingTextView.setText(message);
		// 加载动画
		ImageView loadingImageView = (ImageView) customView.findViewById(R.id.sf_iv_progress_dialog_loading);
		loadingImageView.setImageResource(R.drawable.loddialoga);
		// The cast holds only while loddialoga is an animation-list drawable; any other drawable
		// type throws ClassCastException here.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
		animationDrawable.start();
	}
	
	
	
 
}
