/*
 * Chooses the CallPhoneDialog prompt: delete for type "9", cancel order for any other type;
 * orderid is passed along.
 */
package com.example.bigkewei.custom;

import android.content.Context;

/**
 * 确认对话框：type "9" 为删除购物车商品
 */
public class MyOrderDialog extends CallPhoneDialog {

	public MyOrderDialog(Context context, int theme, String type, int dialogheight, String orderid) {
		super(context, theme, dialogheight, type.equals("9") ? "确定删除吗?" : "确定取消订单吗?", orderid);
	}
}
