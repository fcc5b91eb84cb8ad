/*
 * Account-and-security screen: it reads the user's numbers, payment-password flag and service
 * phone from the "date" bundle of its launching Intent, shows them, and sends each row to another
 * screen. With no payment password, createdialog and setshowpwd run a two-round six-digit keypad
 * that shares list_pwd, str1 and str2: round "1" is the first entry and round "2" the
 * confirmation. If both rounds match, setpwd sends the password on a worker thread, and the
 * handler's message 3 reports the outcome.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MySetPwdDialog;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.ArrayList;
import java.util.List;

// 账户与安全页面
public class AdminSafe extends Activity {
	private ImageView imageView1;// 返回图片
	private ImageView imageView2;
	private TextView tv_servicephone;// 客服电话
	/**
	 * Server reply from setpwd; it is written on the worker thread and read by the handler only
	 * after message 3 is posted.
	 */
	private String str_result = "";
	// 手机号
	private String mobile;
	// 支付密码状态,"0"为未设置
	private String ispwd;
	// 客服电话
	private String phone;
	// 绑定备用手机号
	private String boundphone;
	private String alternateMobile;

	// 支付密码输入dialog
	private MySetPwdDialog dialog;
	// dialog的高度
	private int dialogheight;
	private LinearLayout re_xgmm;// 修改密码
	private TextView tv_bandphone;// 显示已绑定的手机号
	private TextView tv_bxphone;// 显示已绑定的备用手机号
	private LinearLayout re_phone;// 跳转到我的手机界面
	private RelativeLayout re_againphone;// 再次绑定手机
	/**
	 * Digits typed so far in the current keypad round; it is cleared after each full six-digit
	 * round and on cancel.
	 */
	List<String> list_pwd = new ArrayList<String>();
	private RelativeLayout re_zfpwd;
	/**
	 * str1 collects the first round (num "1") and str2 the confirmation round (num "2");
	 * setshowpwd compares them.
	 */
	String str1 = "";
	String str2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adminsafe);

		createview();
	}

	private void createview() {
		// 根据屏幕的宽计算dialog的高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Dialog height is two thirds of the screen width, e.g. a 1080-pixel-wide display gives
		// 720.
		dialogheight = (int) (dm.widthPixels / 1.5);
		// mobile and boundphone are compared with "" below, so an empty string means not bound.
		mobile = getIntent().getBundleExtra("date").getString("mobile");
		ispwd = getIntent().getBundleExtra("date").getString("ispwd");
		phone = getIntent().getBundleExtra("date").getString("phone");
		alternateMobile = getIntent().getBundleExtra("date").getString(
				"alternateMobile");
		boundphone = getIntent().getBundleExtra("date").getString("boundphone");
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);

		tv_bandphone = (TextView) findViewById(R.id.tv_bandphone);
		tv_bxphone = (TextView) findViewById(R.id.tv_bxphone);

		tv_servicephone = (TextView) findViewById(R.id.tv_servicephone);
		tv_servicephone.setText("客服电话:" + phone);
		tv_servicephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + phone));
				startActivity(intent);

			}
		});
		imageView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		re_xgmm = (LinearLayout) findViewById(R.id.re_xgmm);
		re_phone = (LinearLayout) findViewById(R.id.re_phone);
		re_zfpwd = (RelativeLayout) findViewById(R.id.re_zfpwd);
		re_againphone = (RelativeLayout) findViewById(R.id.re_againphone);

		re_xgmm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Changing the login password needs a bound mobile; an empty mobile only shows a
				// toast.
				if (!mobile.equals("")) {
					startActivity(new Intent(AdminSafe.this,
							UpdatePassword.class));
				} else {
					Toast.makeText(AdminSafe.this, "请绑定手机号!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		re_phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(AdminSafe.this, MyPhone.class));
			}
		});
		re_againphone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AdminSafe.this, BxPhone.class);
				startActivityForResult(i, 2042);
			}
		});
		re_zfpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// "0" starts the set-and-confirm keypad with both entries emptied; otherwise
				// UpdatePayPwd opens with boundphone under "band".
				if (ispwd.equals("0")) {
					str1 = str2 = "";
					createdialog("设置支付密码", "1");
				} else {
					Intent i = new Intent(AdminSafe.this, UpdatePayPwd.class);
					Bundle bd = new Bundle();
					bd.putString("band", boundphone);
					i.putExtra("date", bd);
					startActivity(i);
				}
			}
		});

		if (mobile.equals("")) {
			tv_bandphone.setText("未绑定");
		} else {
			tv_bandphone.setText(mobile);
		}
		// Shows "未设置" when boundphone is empty, otherwise alternateMobile.
		if (boundphone.equals("")) {
			tv_bxphone.setText("未设置");
		} else {
			tv_bxphone.setText(alternateMobile);
		}
	}

	// 创建dialog
	private void createdialog(String str, final String num) {
		// A new dialog replaces the field each round, so setshowpwd and the handler act on the
		// latest one; num tags the round and goes with every keypress.
		dialog = new MySetPwdDialog(this, R.style.dialog, str, dialogheight);
		dialog.show();
		// 取消
		dialog.getTv_cancel().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 取消后重新设置时从头输入
				list_pwd.clear();
				str1 = str2 = "";
			}
		});
		// One listener serves every keypad button by view id: a digit appends itself, btnx removes
		// the last digit, and each press redraws through setshowpwd.
		for (int i = 0; i < dialog.getBtn().length; i++) {
			dialog.getBtn()[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn1: {
						list_pwd.add("1");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn2: {
						list_pwd.add("2");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn3: {
						list_pwd.add("3");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn4: {
						list_pwd.add("4");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn5: {
						list_pwd.add("5");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn6: {
						list_pwd.add("6");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn7: {
						list_pwd.add("7");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn8: {
						list_pwd.add("8");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn9: {
						list_pwd.add("9");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btn0: {
						list_pwd.add("0");
						setshowpwd(list_pwd, num);
					}
						break;
					case R.id.btnx: {
						// Deletion happens only while one to six digits are held; on an empty
						// entry the press just redraws.
						if (list_pwd.size() > 0 && list_pwd.size() < 7) {
							list_pwd.remove(list_pwd.size() - 1);
						}
						setshowpwd(list_pwd, num);
					}
						break;
					}
				}
			});
		}
	}

	private void setshowpwd(List<String> lst, final String num) {
		for (int i = 0; i < 6; i++) {
			dialog.getTv()[i].setText("");
		}
		// lst is list_pwd itself, so once six digits are present the clear below empties lst and
		// ends this loop after its first pass.
		for (int i = 0; i < lst.size(); i++) {
			dialog.getTv()[i].setText(lst.get(i));
			if (lst.size() == 6) {
				for (int j = 0; j < lst.size(); j++) {

					if (num.equals("1")) {
						// Round "1" appends the six digits to str1, e.g. presses 1,2,3,4,5,6 give
						// "123456"; round "2" appends them to str2.
						str1 += lst.get(j);
					} else if (num.equals("2")) {
						str2 += lst.get(j);
					}
				}
				list_pwd.clear();
				dialog.dismiss();
				if (num.equals("1")) {
					createdialog("确认支付密码", "2");
				}
				// On a mismatch the screen closes after the toast, so the user starts over from
				// the previous screen.
				if (num.equals("2")) {
					if (str1.equals(str2)) {
						setpwd(str2);
					} else {
						Toast.makeText(this, "两次密码输入的不一致", Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}
			}
		}
	}

	// 设置支付密码
	private void setpwd(final String pwd) {
		// Without a network only a toast is shown and nothing is sent.
		if (IF_Net.checkNet(this)) {
			IF_Net.showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					str_result = new ServiceJson(AdminSafe.this)
							.SetTakeMoneyPwd(IApplication.memberId, "", pwd, "0");
					handler.sendEmptyMessage(3);
				}
			}).start();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3: {
				dialog.dismiss();
				IF_Net.closeProgressDialog();
				// Only the exact reply "true" counts as success and opens UpdatePayPwd; any other
				// reply shows an error toast and closes this screen.
				if (str_result.equals("true")) {
					Toast.makeText(AdminSafe.this, "设置成功", Toast.LENGTH_SHORT)
							.show();
					Intent i = new Intent(AdminSafe.this, UpdatePayPwd.class);
					Bundle bd = new Bundle();
					bd.putString("band", boundphone);
					i.putExtra("date", bd);
					startActivity(i);
				} else {
					Toast.makeText(AdminSafe.this, "设置异常,请从新设置!",
							Toast.LENGTH_SHORT).show();
					finish();
				}

			}
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on the result code 2042 set by BxPhone, the same number used as the request
		// code; the new backup number comes from the "mobile" extra.
		if (resultCode == 2042) {
			boundphone = data.getStringExtra("mobile");
			if (boundphone.equals("")) {
				tv_bxphone.setText("未绑定");
			} else {
				tv_bxphone.setText(boundphone);
			}
		}
	}
}
