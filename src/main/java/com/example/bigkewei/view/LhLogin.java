/*
 * Shows the name and picture passed in the "bd" extras, and lets the user either register a new
 * account (Resgin) or bind an existing one (LoginBand), passing the openid values on to whichever
 * screen is chosen. A successful bind in LoginBand only sets the static issucess flag. When this
 * screen resumes, login() sends the openid values with an empty phone and password through
 * ServiceJson.Login on a worker thread. The handler then gets 2 (result parsed) or 3 (null result
 * or exception). On a "true" status the member id is kept in IApplication and in the "memberId"
 * setting, and the screen closes.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.LoginMode;
import com.example.bigkewei.ope.json.ServiceJson;

public class LhLogin extends BaseActivity {
	/**
	 * Copied from the "bd" extras in createview and forwarded unchanged to Resgin, LoginBand and
	 * the login request.
	 */
	private String memberName, pic, qqopenid, openid;
	private LoginMode lm_mode;// 登陆数据
	private SFProgrssDialog sfpd;// 加载框
	private Button btn_login, btn_gl;
	/** 图片处理 */
	private ImageLoader il;
	private TextView tv_name;
	private ImageView imageView1, image_photo;
	/** 异步的判断 */
	public static boolean issucess = false;

	/** 异步的自协处理 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Sent only when the worker got a non-null LoginMode, so lm_mode can be read here.
			case 2:// 登陆解析结果
				sfpd.dismiss();
				Log.d("返回结果", lm_mode.getMessage());
				Toast.makeText(LhLogin.this, lm_mode.getMessage(), 0).show();
				if (lm_mode.getStatus().equals("true")) {
					IApplication.memberId = lm_mode.getMemberId();
					IApplication.setting.edit()
							.putString("memberId", lm_mode.getMemberId())
							.commit();
					// Cleared before closing so that a later visit to this screen does not log in
					// again by itself.
					issucess = false;// 设置后初始化
					finish();
				}

				break;
			case 3:// 登陆请求失败
				sfpd.dismiss();
				Toast.makeText(LhLogin.this, "登录失败，请检查网络", 0).show();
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
		setContentView(R.layout.lhlogin);
		createview();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also checked on the first resume after onCreate, so a flag still true at that point
		// triggers a login at once.
		if (issucess) {
			login();// 如果是绑定已有账号的话自动登录
		}

	}

	// 绑定已有账号自动登陆的
	private void login() {
		sfpd = SFProgrssDialog.showdialog(LhLogin.this, "请求登录中....");
		// 开始登陆请求
		new Thread(new Runnable() {
			public void run() {
				try {
					// Phone and password are empty strings, so this request relies on the openid
					// values alone.
					lm_mode = new ServiceJson(LhLogin.this).Login("", "",
							openid, qqopenid, memberName, pic);
					handler.sendEmptyMessage(lm_mode == null ? 3 : 2);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(3);
				}
			}
		}).start();
	}

	private void createview() {
		if (il == null) {
			il = new ImageLoader(LhLogin.this);
		}
		memberName = this.getIntent().getBundleExtra("bd").getString("name");
		pic = this.getIntent().getBundleExtra("bd").getString("pic");
		qqopenid = this.getIntent().getBundleExtra("bd").getString("qqopenid");
		openid = this.getIntent().getBundleExtra("bd").getString("openid");
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		image_photo = (ImageView) findViewById(R.id.image_photo);
		tv_name = (TextView) findViewById(R.id.tv_name);// 昵称
		tv_name.setText(memberName);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_gl = (Button) findViewById(R.id.btn_gl);
		il.DisplayImage(pic, image_photo);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
		btn_login.setTypeface(IApplication.typeFace);
		btn_gl.setTypeface(IApplication.typeFace);
		btn_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LhLogin.this, Resgin.class);
				Bundle bd = new Bundle();
				bd.putString("openid", openid);
				bd.putString("qqopenid", qqopenid);
				bd.putString("pic", pic);
				// Resgin gets the name under "memberName", while LoginBand below gets it under
				// "name", the key LoginBand reads in its createview.
				bd.putString("memberName", memberName);
				i.putExtra("bd", bd);
				startActivity(i);
			}
		});
		btn_gl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LhLogin.this, LoginBand.class);
				Bundle bd = new Bundle();
				bd.putString("pic", pic);
				bd.putString("name", memberName);
				bd.putString("openid", openid);
				bd.putString("qqopenid", qqopenid);
				i.putExtra("bd", bd);
				startActivity(i);
			}
		});
	}

}
