/*
 * Changes the bound phone number in two steps. The first button asks the server to send a code to
 * the entered number, and the second submits the number and the code for the logged-in member.
 * Each step runs its call on a worker thread, stores the response in its own field, and sends
 * handler a message whose what value names the step: 0 for the code request and 1 for the update.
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
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

// 我的手机:用新手机号收到的验证码更换绑定手机
public class MyPhone extends Activity {
	private EditText edit_phone, edit_yzm;
	private SFProgrssDialog sfpd;
	private ResginMode rm_yzm;
	private BaseMode bm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myphone);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_yzm = (EditText) findViewById(R.id.edit_yzm);
		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 获取验证码
		findViewById(R.id.btn_getyzm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the length is checked, so any 11 characters pass, while a 10-digit number
				// is refused here.
				final String phone = edit_phone.getText().toString();
				if (phone.length() != 11) {
					Toast.makeText(MyPhone.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				} else if (IF_Net.checkNet(MyPhone.this)) {
					sfpd = SFProgrssDialog.showdialog(MyPhone.this, "发送中....");
					new Thread(new Runnable() {
						public void run() {
							rm_yzm = new ServiceJson(MyPhone.this).getYzm(phone);
							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(MyPhone.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 确定更换
		findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = edit_phone.getText().toString();
				final String yzm = edit_yzm.getText().toString();
				// Both checks share one message. An empty code, or a number that is not 11
				// characters long, stops the submission.
				if (phone.length() != 11 || yzm.equals("")) {
					Toast.makeText(MyPhone.this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
				} else if (IF_Net.checkNet(MyPhone.this)) {
					sfpd = SFProgrssDialog.showdialog(MyPhone.this, "提交中....");
					new Thread(new Runnable() {
						public void run() {
							bm = new ServiceJson(MyPhone.this).updatePhone(IApplication.memberId, phone, yzm);
							handler.sendEmptyMessage(1);
						}
					}).start();
				} else {
					Toast.makeText(MyPhone.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			// Picks the response that matches the step which sent the message; both types are
			// handled as BaseMode.
			BaseMode m = msg.what == 0 ? rm_yzm : bm;
			if (m == null) {
				Toast.makeText(MyPhone.this, "网络异常", Toast.LENGTH_SHORT).show();
				return;
			}
			// The server's message is shown for success and failure alike.
			Toast.makeText(MyPhone.this, m.getMessage(), Toast.LENGTH_SHORT).show();
			// Only a successful update closes the screen; a sent code leaves it open so the code
			// can be entered.
			if (msg.what == 1 && m.getStatus().equals("true")) {
				finish();
			}
		};
	};
}
