/*
 * Resets the payment password with an SMS code. An 11-character phone requests a code on a worker
 * thread (message 0), which starts a 60-second countdown on the request button and reveals the
 * password frame when the server reports success. The user then submits phone, code and new
 * password (message 1), and the screen closes on success. Text watchers chain the fields: clearing
 * the phone clears code and password, clearing the code clears the password, and the password
 * field controls whether submit is enabled.
 */
package com.example.bigkewei.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.ope.json.ServiceJson;

public class FindPayPwd extends BaseActivity {
	private EditText edit_id, edit_yzm, edit_newpwd;
	private ImageView imageView1, img_delete_pwd, img_delete_id;
	private Button btn_getyzm, btn_register;
	/**
	 * Countdown for the resend button; cancelled in onDestroy so later ticks do not touch views of
	 * a destroyed screen.
	 */
	private MyCount mc;
	private SFProgrssDialog sfpd;
	/**
	 * rm holds the reset result and rm_yzm the code-request result; each is written on a worker
	 * thread and read only in the handler.
	 */
	private ResginMode rm, rm_yzm;
	/**
	 * Shown in handler case 0 when the code request reports "true".
	 */
	private FrameLayout frame_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.findpaypwd);

		createView();

	}

	@Override
	public void handleSuccessResponse(String url,
			BaseResponseEntity baseResponseEntity) {

	}

	@Override
	protected void onDestroy() {
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	private void createView() {
		frame_pwd = (FrameLayout) findViewById(R.id.frame_pwd);
		img_delete_pwd = (ImageView) findViewById(R.id.img_delete_pwd);
		img_delete_id = (ImageView) findViewById(R.id.img_delete_id);
		img_delete_pwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_newpwd.setText("");

			}
		});
		img_delete_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_id.setText("");
			}
		});

		edit_id = (EditText) findViewById(R.id.edit_id);
		edit_id.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.toString().length() > 0) {
					img_delete_id.setVisibility(View.VISIBLE);
				} else {
					// Emptying the phone also empties the password, whose watcher then disables
					// the submit button.
					img_delete_id.setVisibility(View.GONE);
					edit_newpwd.setText("");
					edit_yzm.setText("");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edit_yzm = (EditText) findViewById(R.id.edit_yzm);
		edit_yzm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the code clears the password too, which in turn disables submit.
				if (s.toString().length() <= 0) {
					edit_newpwd.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
		edit_newpwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Submit is enabled only when all three fields are non-empty, and this is
				// rechecked only on password edits, so filling phone or code afterwards does not
				// enable it by itself.
				if (s.toString().length() > 0) {
					img_delete_pwd.setVisibility(View.VISIBLE);
					if (edit_id.getText().toString().length() > 0
							&& edit_yzm.getText().toString().length() > 0) {
						btn_register.setEnabled(true);
						btn_register.setBackgroundColor(Color
								.parseColor("#f15353"));
						btn_register.setTextColor(Color.parseColor("#FFFFFF"));

					}
				} else {
					img_delete_pwd.setVisibility(View.GONE);
					btn_register.setEnabled(false);
					btn_register.setBackgroundColor(Color.parseColor("#cdcdcd"));
					btn_register.setTextColor(Color.parseColor("#757574"));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Looked up after the watchers are attached; this works because they first fire on a later
		// text change.
		btn_register = (Button) findViewById(R.id.btn_register);

		edit_id.setTypeface(IApplication.typeFace);
		edit_yzm.setTypeface(IApplication.typeFace);
		edit_newpwd.setTypeface(IApplication.typeFace);
		btn_register.setTypeface(IApplication.typeFace);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		btn_getyzm = (Button) findViewById(R.id.btn_getyzm);
		btn_getyzm.setTypeface(IApplication.typeFace);
		btn_getyzm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final String phone = edit_id.getText().toString();
				// Requires exactly 11 characters; any other length only shows a toast.
				if (phone.length() == 11) {
					sfpd = SFProgrssDialog.showdialog(FindPayPwd.this,
							"获取验证码....");
					new Thread(new Runnable() {
						public void run() {
							rm_yzm = new ServiceJson(FindPayPwd.this)
									.getYzm(phone);

							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(FindPayPwd.this, "请输入正确的手机号!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		btn_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String str_id = edit_id.getText().toString(),
						str_notecheck = edit_yzm.getText().toString(), str_newpwd = edit_newpwd
								.getText().toString();

				// The password is not checked here because the button stays disabled while it is
				// empty.
				if (str_id.length() == 11) {
					if (!str_notecheck.equals("")) {
						sfpd = SFProgrssDialog.showdialog(FindPayPwd.this,
								"设定新密码中....");
						new Thread(new Runnable() {
							public void run() {
								rm = new ServiceJson(FindPayPwd.this)
										.findpaypwd(str_id, str_notecheck,str_newpwd);

								handler.sendEmptyMessage(1);
							}
						}).start();
					}else{
						Toast.makeText(FindPayPwd.this, "验证码不能为空!",
								Toast.LENGTH_SHORT).show();
					}
					
					} else {
					Toast.makeText(FindPayPwd.this, "请输入正确的手机号!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				sfpd.dismiss();
				// The countdown starts whatever the request status was, and the button stays
				// unclickable until onFinish.
				btn_getyzm.setClickable(false);
				// 60000 ms total with 1000 ms ticks; onTick shows whole seconds left, e.g. 45500
				// ms shows 45.
				mc = new MyCount(60000, 1000);
				mc.start();
				if(rm_yzm.getStatus().equals("true")){
					frame_pwd.setVisibility(View.VISIBLE);
				}
				
				Toast.makeText(FindPayPwd.this, rm_yzm.getMessage(),
						Toast.LENGTH_SHORT).show();

				break;
			case 1:
				sfpd.dismiss();
				// The server message is shown in both cases; the screen closes only when status is
				// "true".
				if (rm.getStatus().equals("true")) {

					finish();

				}
				Toast.makeText(FindPayPwd.this, rm.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button so a new code can be requested after the 60 seconds.
			btn_getyzm.setText("重新发送");
			btn_getyzm.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_getyzm.setText(millisUntilFinished / 1000 + "");
		}
	}
}
