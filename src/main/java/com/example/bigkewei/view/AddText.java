/*
 * Edits one piece of text and returns it to the caller. Saving puts the text in extra "text" with
 * result code 10 and finishes. The back image and the back key both open a confirm dialog, and
 * only its positive button finishes, without setting a result.
 */
package com.example.bigkewei.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 其他添加
 */
public class AddText extends BaseActivity {
	private ImageView img_text_back;//返回
	private EditText edt_addText;//输入框
	private TextView tv_keep;//保存
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtext);
		initView();
	}
	
	private void initView() {
		img_text_back = (ImageView) findViewById(R.id.img_text_back);
		edt_addText = (EditText) findViewById(R.id.edt_addText);
		tv_keep = (TextView) findViewById(R.id.tv_keep);
		
		//返回
		img_text_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		
		//保存
		tv_keep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.putExtra("text", edt_addText.getText().toString());
				// The caller must match result code 10 to read the "text" extra.
				setResult(10, it);
				finish();
			}
		});
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {

	}
	
	/**
	 * 询问弹框
	 */
	private void showDialog() {
		// 提示框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 构造对话框
		builder.setMessage("是否放弃保存");
		// 设置listener内容
		builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		// Cancel only closes the dialog and keeps the unsaved text on screen.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check keeps a held back key from opening another dialog for each
		// repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 返回键
			showDialog();
		}

		// super.onKeyDown is never called, so the base key handling is skipped for every key,
		// including back.
		return false;
	}

}
