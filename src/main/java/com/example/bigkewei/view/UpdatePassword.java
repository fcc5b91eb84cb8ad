/*
 * Changes the login password. The confirm button validates the three fields, then calls
 * ServiceJson.updatePwd on a background thread and stores the BaseMode result in bm. handler, run
 * on the main thread, dismisses the progress dialog and reports the outcome, closing the screen
 * only when the server status is "true".
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

// 修改登录密码
public class UpdatePassword extends Activity {
	private EditText edit_oldpwd, edit_newpwd, edit_surepwd;
	private SFProgrssDialog sfpd;
	private BaseMode bm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.updatepassword);
		edit_oldpwd = (EditText) findViewById(R.id.edit_oldpwd);
		edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
		edit_surepwd = (EditText) findViewById(R.id.edit_surepwd);
		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The texts are copied into final locals so the worker thread uses the values as
				// they were when the button was pressed.
				final String oldpwd = edit_oldpwd.getText().toString();
				final String newpwd = edit_newpwd.getText().toString();
				// The checks run in order and stop at the first failure: an empty old password,
				// then a new password under 6 characters ("12345" is rejected, "123456" passes),
				// then a mismatch with the confirmation field.
				if (oldpwd.equals("")) {
					Toast.makeText(UpdatePassword.this, "请输入原密码", Toast.LENGTH_SHORT).show();
				} else if (newpwd.length() < 6) {
					Toast.makeText(UpdatePassword.this, "新密码不能少于6位", Toast.LENGTH_SHORT).show();
				} else if (!newpwd.equals(edit_surepwd.getText().toString())) {
					Toast.makeText(UpdatePassword.this, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
				} else if (IF_Net.checkNet(UpdatePassword.this)) {
					sfpd = SFProgrssDialog.showdialog(UpdatePassword.this, "提交中....");
					new Thread(new Runnable() {
						public void run() {
							bm = new ServiceJson(UpdatePassword.this).updatePwd(IApplication.memberId, oldpwd, newpwd);
							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(UpdatePassword.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			// A null bm is treated as a network failure; otherwise the server's message is shown
			// whether or not the change succeeded.
			if (bm == null) {
				Toast.makeText(UpdatePassword.this, "网络异常", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(UpdatePassword.this, bm.getMessage(), Toast.LENGTH_SHORT).show();
			if (bm.getStatus().equals("true")) {
				finish();
			}
		};
	};
}
