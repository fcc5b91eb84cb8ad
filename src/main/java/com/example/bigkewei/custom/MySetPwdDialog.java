/*
 * Six-digit payment password dialog: onCreate, run at the first show, looks up the title, cancel
 * text, keypad buttons and six password cells, and the caller wires their clicks through the
 * getters.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.bigkewei.R;

/**
 * 6位支付密码输入框:标题、取消、6个密码格和数字键盘(0-9与删除键)
 */
public class MySetPwdDialog extends Dialog {
	private String title;
	private int dialogheight;
	private TextView tv_cancel;
	/**
	 * Index 0 to 9 holds the digit button of the same number; index 10 holds btnx, the delete key.
	 */
	private Button[] btn = new Button[11];
	/**
	 * One cell per password digit, in order from first to sixth.
	 */
	private TextView[] tv = new TextView[6];

	public MySetPwdDialog(Context context, int theme, String title, int dialogheight) {
		super(context, theme);
		this.title = title;
		this.dialogheight = dialogheight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.mysetpwddialog, null);
		// Full width with dialogheight as the height, unlike the other dialogs, where that value
		// sets the width.
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dialogheight));
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		int[] btnids = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
				R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btnx };
		for (int i = 0; i < btnids.length; i++) {
			btn[i] = (Button) view.findViewById(btnids[i]);
		}
		int[] tvids = { R.id.tv_pwd1, R.id.tv_pwd2, R.id.tv_pwd3, R.id.tv_pwd4,
				R.id.tv_pwd5, R.id.tv_pwd6 };
		for (int i = 0; i < tvids.length; i++) {
			tv[i] = (TextView) view.findViewById(tvids[i]);
		}
	}

	// show()之后才有值
	public TextView getTv_cancel() {
		return tv_cancel;
	}

	/**
	 * The arrays exist from construction, but their entries stay null until onCreate fills them.
	 */
	public Button[] getBtn() {
		return btn;
	}

	public TextView[] getTv() {
		return tv;
	}
}
