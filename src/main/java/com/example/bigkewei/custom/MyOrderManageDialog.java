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
import com.example.bigkewei.common.IApplication;

/**
 * 订单操作确认：state "2" 发货，"4" 确认收货，"5" 取消订单
 */
public class MyOrderManageDialog extends Dialog {

	private String state;
	private int dialogheight;
	private String backState;
	private Button btn_cancel;
	private Button btn_sure;

	public MyOrderManageDialog(Context context, int theme, String state, int dialogheight, String backState) {
		super(context, theme);
		this.state = state;
		this.dialogheight = dialogheight;
		this.backState = backState;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.callphonedialog, null);
		setContentView(view, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) view.findViewById(R.id.tv_tile)).setText(state.equals("2") ? "确定发货吗?" : state.equals("4") ? "确认已收到货吗?" : "确定取消订单吗?");
		((TextView) view.findViewById(R.id.tv_pone)).setText(backState);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_cancel.setTypeface(IApplication.typeFace);
		btn_sure.setTypeface(IApplication.typeFace);
	}

	/** null until the first show() */
	public Button getBtn_cancel() {
		return btn_cancel;
	}

	public Button getBtn_sure() {
		return btn_sure;
	}
}
