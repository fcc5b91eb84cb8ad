/*
 * Picks the prompt from state: ship for "2", confirm receipt for "4", cancel order for any other
 * value; the last parent argument is always empty.
 */
package com.example.bigkewei.custom;

import android.content.Context;

/**
 * 订单操作确认：state "2" 发货，"4" 确认收货，"5" 取消订单
 */
public class MyOrderManageDialog extends CallPhoneDialog {

	public MyOrderManageDialog(Context context, int theme, String state, int dialogheight, String backState) {
		super(context, theme, dialogheight, state.equals("2") ? "确定发货吗?" : state.equals("4") ? "确认已收到货吗?" : "确定取消订单吗?", "");
	}
}
