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
 * 确认对话框：type "9" 为删除购物车商品
 */
public class MyOrderDialog extends Dialog {

	private String type;
	private int dialogheight;
	private String orderid;
	private Button btn_cancel;
	private Button btn_sure;

	public MyOrderDialog(Context context, int theme, String type, int dialogheight, String orderid) {
		super(context, theme);
		this.type = type;
		this.dialogheight = dialogheight;
		this.orderid = orderid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.callphonedialog, null);
		setContentView(view, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) view.findViewById(R.id.tv_tile)).setText(type.equals("9") ? "确定删除吗?" : "确定取消订单吗?");
		((TextView) view.findViewById(R.id.tv_pone)).setText(orderid);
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
