/*
 * Runs the phone-and-password login screen. The login button checks both fields, shows a progress
 * dialog and calls ServiceJson.Login on a new thread. That thread stores the parsed LoginMode in
 * lm_mode and posts message 2 to handler on the main thread. The handler closes the dialog and
 * shows the server message. When the status is the string "true", it copies member id and role
 * into IApplication's static fields and both preference stores, then finishes. The register entry
 * prefills the fields from result code 1, and the WeChat button only shows a toast when
 * IApplication.api.sendReq returns false.
 */
package com.example.bigkewei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.LoginMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.view.FindPwd;
import com.example.bigkewei.view.Resgin;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 登录页：手机号和密码登录，注册（Resgin返回结果码1和手机号、密码）和找回密码的入口。
 * 按包名它也是微信的回调页；微信未安装（微信SDK是替身），微信登录只提示未安装。
 */
public class WXEntryActivity extends BaseActivity {
	private EditText edit_phone, edit_pwd;
	/** 登陆数据 */
	private LoginMode lm_mode;
	/** 加载框 */
	private SFProgrssDialog sfpd;

	/** 异步的自协处理 */
	private Handler handler = new Handler() {
		// The handler is created during field initialisation on the main thread, so handleMessage
		// runs there and may touch views. The worker writes lm_mode before it sends message 2, so
		// the handler reads the finished result.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:// 登陆解析结果
				sfpd.dismiss();
				Toast.makeText(WXEntryActivity.this, lm_mode.getMessage(), 0).show();
				// Status is compared as text. Any value other than "true" keeps the screen open
				// for another try, with the toast showing the server's message.
				if (lm_mode.getStatus().equals("true")) {
					IApplication.memberId = lm_mode.getMemberId();
					IApplication.role = lm_mode.getRole();
					// The member id and the role go to two separate preference objects, setting
					// and roleSetting, and commit writes each one synchronously.
					IApplication.setting.edit()
							.putString("memberId", lm_mode.getMemberId()).commit();
					IApplication.roleSetting.edit()
							.putString("role", lm_mode.getRole()).commit();
					finish();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wxlogin);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		edit_phone.setTypeface(IApplication.typeFace);
		edit_pwd.setTypeface(IApplication.typeFace);
		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = edit_phone.getText().toString();
				final String pwd = edit_pwd.getText().toString();
				// The empty checks run in order, so with both fields blank only the phone prompt
				// shows. A password made only of spaces is not empty and passes.
				if (phone.equals("")) {
					Toast.makeText(WXEntryActivity.this, "请填写您的手机号", 0).show();
				} else if (pwd.equals("")) {
					Toast.makeText(WXEntryActivity.this, "请填写密码", 0).show();
				} else {
					sfpd = SFProgrssDialog.showdialog(WXEntryActivity.this, "登录中....");
					// The login call runs off the main thread. phone and pwd are final locals so
					// the Runnable can capture the values read at click time, and the four
					// trailing empty strings are passed as they stand.
					new Thread(new Runnable() {
						public void run() {
							lm_mode = new ServiceJson(WXEntryActivity.this).Login(
									phone, pwd, "", "", "", "");
							handler.sendEmptyMessage(2);
						}
					}).start();
				}
			}
		});
		findViewById(R.id.tv_register).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1 is sent, but onActivityResult tests only the result code.
				startActivityForResult(new Intent(WXEntryActivity.this, Resgin.class), 1);
			}
		});
		findViewById(R.id.tv_findpwd).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WXEntryActivity.this, FindPwd.class));
			}
		});
		findViewById(R.id.btn_wxlogin).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SendAuth.Req req = new SendAuth.Req();
				// snsapi_userinfo asks WeChat for authorisation to read the user's profile.
				req.scope = "snsapi_userinfo";
				if (!IApplication.api.sendReq(req)) {
					Toast.makeText(WXEntryActivity.this, "未安装微信，暂不能使用微信登录", 0).show();
				}
			}
		});
	}

	/** 注册成功后Resgin返回结果码1，带回手机号和密码 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 fills the fields. Any other result, including a cancel, leaves them
		// as typed.
		if (resultCode == 1) {
			edit_phone.setText(data.getStringExtra("phone"));
			edit_pwd.setText(data.getStringExtra("pwd"));
		}
	}

	/**
	 * Left empty: this screen makes its login request through ServiceJson on its own thread, not
	 * through this callback.
	 */
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
