/*
 * Changes the payment password and links to FindPayPwd for a forgotten one. The confirm button
 * requires both fields to be exactly 6 characters, then calls SetTakeMoneyPwd on a background
 * thread, which stores its string result in str_result. handler then dismisses the dialog and
 * closes the screen only when that string equals "true".
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

// 修改支付密码,忘记时进入找回支付密码
public class UpdatePayPwd extends Activity {
	private EditText edit_oldpwd, edit_newpwd;
	private SFProgrssDialog sfpd;
	/**
	 * Starts as an empty string rather than null, so the equals check in handler runs on any
	 * value; anything other than "true" is reported as a failure.
	 */
	private String str_result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.updatepaypwd);
		edit_oldpwd = (EditText) findViewById(R.id.edit_oldpwd);
		edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
		// 绑定的备用手机
		((TextView) findViewById(R.id.tv_band)).setText("备用手机:" + getIntent().getBundleExtra("date").getString("band"));
		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_forget).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UpdatePayPwd.this, FindPayPwd.class));
			}
		});
		findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String oldpwd = edit_oldpwd.getText().toString();
				final String newpwd = edit_newpwd.getText().toString();
				// Only the length is checked here: "12345" and "1234567" are rejected, while any
				// 6-character input passes, digits or not.
				if (oldpwd.length() != 6 || newpwd.length() != 6) {
					Toast.makeText(UpdatePayPwd.this, "支付密码为6位数字", Toast.LENGTH_SHORT).show();
				} else if (IF_Net.checkNet(UpdatePayPwd.this)) {
					sfpd = SFProgrssDialog.showdialog(UpdatePayPwd.this, "提交中....");
					new Thread(new Runnable() {
						public void run() {
							str_result = new ServiceJson(UpdatePayPwd.this).SetTakeMoneyPwd(IApplication.memberId, oldpwd, newpwd, "1");
							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(UpdatePayPwd.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			if (str_result.equals("true")) {
				Toast.makeText(UpdatePayPwd.this, "修改成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// Every result that is not "true" gets this same message, which points at the old
				// payment password.
				Toast.makeText(UpdatePayPwd.this, "修改失败,请检查原支付密码", Toast.LENGTH_SHORT).show();
			}
		};
	};
}
