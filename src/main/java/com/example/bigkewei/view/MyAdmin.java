/*
 * Shows the member's name, account number and real-name status, and links to AdminSafe. Each
 * onResume starts a background thread that fetches the account data into mam and then posts to
 * handler. On the main thread, handler dismisses the loading dialog and fills the views. The
 * account-and-security row does nothing until mam holds a response whose status is "true", and its
 * bundle is built from that same object.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.MyAdminMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

// 上传头像和设置:账户信息,进入账户与安全
public class MyAdmin extends Activity {
	// 备用手机号,BxPhone预先填入
	public static String bxmobile = "";
	private ImageView imageView1;
	private TextView tv_name, tv_account, tv_idcard;
	private RelativeLayout re_adminsafe;
	private SFProgrssDialog sfpd;
	/**
	 * Holds the last fetched account data; the worker thread writes it, and both handler and the
	 * security row's listener read it.
	 */
	private MyAdminMode mam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myadmin);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_idcard = (TextView) findViewById(R.id.tv_idcard);
		re_adminsafe = (RelativeLayout) findViewById(R.id.re_adminsafe);
		// Only the exact string "0" counts as not verified. A missing extra gives null, which is
		// shown as verified.
		tv_idcard.setText("0".equals(getIntent().getStringExtra("isIdcardPass")) ? "实名认证:未认证" : "实名认证:已认证");
		imageView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 账户与安全
		re_adminsafe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If mam is null (not loaded yet, or the load failed) or its status is not "true",
				// the tap has no effect.
				if (mam != null && mam.getStatus().equals("true")) {
					Intent i = new Intent(MyAdmin.this, AdminSafe.class);
					Bundle bd = new Bundle();
					bd.putString("mobile", mam.getMobile());
					bd.putString("ispwd", mam.getIspwd());
					bd.putString("phone", mam.getPhone());
					bd.putString("alternateMobile", mam.getAlternateMobile());
					bd.putString("boundphone", mam.getBoundphone());
					// AdminSafe receives the whole bundle under the key "date".
					i.putExtra("date", bd);
					startActivity(i);
				}
			}
		});
	}

	// 每次回到页面都重新获取,AdminSafe里的修改随之显示
	@Override
	protected void onResume() {
		super.onResume();
		if (IF_Net.checkNet(this)) {
			// Dismisses any dialog left from an earlier resume so that two never stack.
			if (sfpd != null) {
				sfpd.dismiss();
			}
			sfpd = SFProgrssDialog.showdialog(this, "加载中....");
			new Thread(new Runnable() {
				public void run() {
					mam = new ServiceJson(MyAdmin.this).GetMyAdminDate(IApplication.memberId);
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the main thread, because handler was created there, and dismisses the dialog
			// shown in onResume.
			sfpd.dismiss();
			if (mam == null) {
				Toast.makeText(MyAdmin.this, "网络异常", Toast.LENGTH_SHORT).show();
			} else if (mam.getStatus().equals("true")) {
				try {
					// The member name is treated as URL-encoded and decoded as UTF-8 before it is
					// displayed.
					tv_name.setText(URLDecoder.decode(mam.getMemberName(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				tv_account.setText("账号:" + mam.getMobile());
				// Stores the alternate number in the static field, so other screens can read it
				// after this load.
				bxmobile = mam.getAlternateMobile();
			} else {
				Toast.makeText(MyAdmin.this, mam.getMessage(), Toast.LENGTH_SHORT).show();
			}
		};
	};
}
