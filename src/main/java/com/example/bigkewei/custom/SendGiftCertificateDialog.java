/*
 * Dialog holding a name field, a delete image and a confirm button, built in onCreate with
 * IApplication.typeFace applied to the field and the button. It attaches no listeners itself;
 * callers show the dialog and then use the getters to wire up behavior.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;

public class SendGiftCertificateDialog extends Dialog {

	/**
	 * Passed as the width argument of the content LayoutParams, with the height wrapping the
	 * content.
	 */
	private int dialogheight;
	private EditText edit_name;
	private ImageView img_delete_id;
	private Button btn_sure;

	public SendGiftCertificateDialog(Context context, int theme, int dialogheight) {
		super(context, theme);
		this.dialogheight=dialogheight;
	}
	
	/**
	 * Leaves dialogheight at 0, which onCreate then passes as the content width.
	 */
	public SendGiftCertificateDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.sendgifdialog,null);
		setContentView(customView, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		edit_name=(EditText)customView.findViewById(R.id.edit_name);
		edit_name.setTypeface(IApplication.typeFace);
		img_delete_id=(ImageView)customView.findViewById(R.id.img_delete_id);
		btn_sure=(Button)customView.findViewById(R.id.btn_sure);
		btn_sure.setTypeface(IApplication.typeFace);
	}

	/**
	 * These getters return null until onCreate has run, which happens on the first show, so call
	 * them only after show.
	 */
	public EditText getEdit_name() {
		return edit_name;
	}

	/**
	 * The setters only swap the field reference; the views already inside the content view are
	 * unchanged.
	 */
	public void setEdit_name(EditText edit_name) {
		this.edit_name = edit_name;
	}

	public ImageView getImg_delete_id() {
		return img_delete_id;
	}

	public void setImg_delete_id(ImageView img_delete_id) {
		this.img_delete_id = img_delete_id;
	}

	public Button getBtn_sure() {
		return btn_sure;
	}

	public void setBtn_sure(Button btn_sure) {
		this.btn_sure = btn_sure;
	}
}
