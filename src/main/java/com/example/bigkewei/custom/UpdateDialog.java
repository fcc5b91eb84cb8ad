/*
 * Shows an update note with cancel and update buttons; onCreate builds the content, and the caller
 * attaches what each button does through the getters.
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
 * 版本更新提示：显示更新说明，取消与立即更新两个按钮（按钮在show之后才可取得）
 */
public class UpdateDialog extends Dialog {

	private int dialogheight;
	private String remark;
	private Button btn_cancel;
	private Button btn_sure;

	/** dialogheight 为内容宽度 */
	public UpdateDialog(Context context, int theme, int dialogheight, String remark) {
		super(context, theme);
		this.dialogheight = dialogheight;
		this.remark = remark;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.updatedialog, null);
		// Width comes from dialogheight; the height wraps the remark, so a longer note makes a
		// taller dialog.
		setContentView(customView, new ViewGroup.LayoutParams(dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) customView.findViewById(R.id.tv_remark)).setText(remark);
		btn_cancel = (Button) customView.findViewById(R.id.btn_cancel);
		btn_sure = (Button) customView.findViewById(R.id.btn_sure);
	}

	/**
	 * Null before the first show, since onCreate sets it.
	 */
	public Button getBtn_cancel() {
		return btn_cancel;
	}

	public Button getBtn_sure() {
		return btn_sure;
	}
}
