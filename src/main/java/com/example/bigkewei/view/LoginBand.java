/*
 * Phone-and-password form that binds an existing account to the openid values received in the "bd"
 * extras. Once both fields pass a non-empty check, ServiceJson.bandLogin runs on a worker thread,
 * and the handler gets 2 with a parsed result or 3 on a null result or an exception. On a "true"
 * status this screen closes and sets LhLogin.issucess, which makes LhLogin run its own login
 * request when it resumes. The member id is stored by that request, not here.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.LoginMode;
import com.example.bigkewei.ope.json.ServiceJson;

public class LoginBand extends BaseActivity {
	private Button btn_login;
	private EditText edit_pwd, edit_phone;
	private ImageView imageView1;

	/** QQ传过来的*/
	private String qq_openid, qq_name, qq_pic, openid;
	/** 登陆数据 */
	private LoginMode lm_mode;
	/** 加载框 */
	private SFProgrssDialog sfpd;

	/** 异步的自协处理 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 2:// 登陆解析结果
				sfpd.dismiss();
				Log.d("返回结果", lm_mode.getMessage());
				Toast.makeText(LoginBand.this, lm_mode.getMessage(), 0).show();
				// Any other status leaves the form open with the server's message shown, so the
				// user can correct the input and try again.
				if (lm_mode.getStatus().equals("true")) {
					finish();
					LhLogin.issucess = true;// 通知欢迎登陆不需要其他的验证直接登陆
				}

				break;
			case 3:// 登陆请求失败
				sfpd.dismiss();
				Toast.makeText(LoginBand.this, "登录失败，请检查网络", 0).show();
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
		setContentView(R.layout.loginband);
		createview();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

	private void createview() {
		// 获得qq的状态
		qq_name = this.getIntent().getBundleExtra("bd").getString("name");
		qq_pic = this.getIntent().getBundleExtra("bd").getString("pic");
		qq_openid = this.getIntent().getBundleExtra("bd").getString("qqopenid");
		openid = this.getIntent().getBundleExtra("bd").getString("openid");
		btn_login = (Button) findViewById(R.id.btn_login);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		edit_pwd.setTypeface(IApplication.typeFace);
		edit_phone.setTypeface(IApplication.typeFace);
		btn_login.setTypeface(IApplication.typeFace);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The phone is checked before the password, so when both are empty only the phone
				// prompt appears.
				if (edit_phone.getText().toString().equals("")) {
					Toast.makeText(LoginBand.this, "请填写您的手机号", 0).show();
				} else {
					if (edit_pwd.getText().toString().equals("")) {
						Toast.makeText(LoginBand.this, "请填写密码", 0).show();
					} else {
						sfpd = SFProgrssDialog.showdialog(LoginBand.this,
								"登录中....");
						// 开始登陆请求
						new Thread(new Runnable() {
							public void run() {
								try {
									// The field text is read on the worker thread when the request
									// is made, not captured before the thread starts.
									lm_mode = new ServiceJson(LoginBand.this)
											.bandLogin(
													edit_phone.getText()
															.toString(),
													edit_pwd.getText()
															.toString(),
													openid, qq_openid, qq_name,
													qq_pic);
									// A null result is treated like a network failure, so case 2
									// never sees a null lm_mode.
									handler.sendEmptyMessage(lm_mode == null ? 3 : 2);
								} catch (Exception e) {
									e.printStackTrace();
									handler.sendEmptyMessage(3);
								}
							}
						}).start();
					}
				}

			}
		});

	}
}
