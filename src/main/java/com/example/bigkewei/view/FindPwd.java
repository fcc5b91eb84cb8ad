/*
 * Runs a password-reset screen where the user enters an 11-character phone number, requests a
 * verification code and sets a new password. Each network call goes through ServiceJson on a new
 * background thread, which stores its reply in rm_yzm or rm and then posts message 0 or 1 to
 * handler, so the reply is handled on the main thread. Text watchers on the three fields clear
 * dependent fields and switch btn_register between an enabled white style and a disabled grey
 * style. After each code reply a MyCount timer locks the code button for 60 seconds and shows the
 * remaining seconds on it.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

@SuppressLint("HandlerLeak")
public class FindPwd extends BaseActivity {
	private EditText edit_id, edit_newpwd, edit_yzm;
	private Button btn_register, btn_getyzm;
	private ImageView imageView1, img_delete_pwd, img_delete_id;
	private FrameLayout frame_pwd;
	/**
	 * Written by the worker threads just before they post to handler and read in handleMessage:
	 * rm_yzm for the code reply (message 0), rm for the reset reply (message 1).
	 */
	private ResginMode rm,rm_yzm;
	/**
	 * The countdown started by the latest code reply, kept so onDestroy can cancel it.
	 */
	private MyCount mc;
	/**
	 * Holds whichever progress dialog was shown last; handleMessage dismisses it when the reply
	 * arrives.
	 */
	private SFProgrssDialog sfpd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findpwd);
		createView();
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		 
	}

	@Override
	protected void onDestroy() {
		if (mc != null) {
			// A CountDownTimer keeps ticking after the activity is gone, so it is cancelled here
			// to stop onTick and onFinish from writing to btn_getyzm afterwards.
			mc.cancel();
		}
		super.onDestroy();
	}

	private void createView() {
		frame_pwd = (FrameLayout) findViewById(R.id.frame_pwd);
		 
		img_delete_pwd = (ImageView) findViewById(R.id.img_delete_pwd);
		img_delete_id = (ImageView) findViewById(R.id.img_delete_id);

		// These listeners and the watchers below read the fields only when they fire, so fields
		// assigned further down, such as edit_newpwd and btn_register, are set by then.
		img_delete_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_newpwd.setText("");
			}
		});

		img_delete_id.setOnClickListener(new View.OnClickListener() {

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
					// Emptying the phone field also clears the code and the password; clearing the
					// password fires its watcher, which greys out and disables btn_register.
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
				// An emptied code field clears the password, which through the password watcher
				// disables btn_register again.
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
				if (s.toString().length() > 0) {
					img_delete_pwd.setVisibility(View.VISIBLE);
					// The button is enabled only when all three fields hold text; if the password
					// has text but the phone or code is empty, the button keeps its current state.
					// With the two clearing watchers above, emptying any of the three fields
					// leaves it disabled.
					if (edit_id.getText().toString().length() > 0 && edit_yzm.getText().toString().length()>0) {
						btn_register.setEnabled(true);
						btn_register.setBackgroundResource(R.drawable.btn_all_sure_concer);
						btn_register.setTextColor(Color.parseColor("#FFFFFF"));
					}
				} else {
					img_delete_pwd.setVisibility(View.GONE);
					btn_register.setEnabled(false);
					btn_register.setBackgroundResource(R.drawable.btn_all_cancel_concer);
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

		btn_register = (Button) findViewById(R.id.btn_register);
		// 设置字体
		edit_id.setTypeface(IApplication.typeFace);
		edit_yzm.setTypeface(IApplication.typeFace);
		edit_newpwd.setTypeface(IApplication.typeFace);
		btn_register.setTypeface(IApplication.typeFace);
		// 返回

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//获取验证码
		btn_getyzm = (Button) findViewById(R.id.btn_getyzm);
		btn_getyzm.setTypeface(IApplication.typeFace);
		btn_getyzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone=edit_id.getText().toString();
				// Only the length is checked: any 11 characters pass, while 10 or 12 characters
				// give the toast.
				if (phone.length()==11) {
					sfpd=SFProgrssDialog.showdialog(FindPwd.this,"获取验证码....");
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The result is left in rm_yzm, and message 0 tells handler to show it
							// on the main thread.
							rm_yzm=new ServiceJson(FindPwd.this).getYzm(phone);
							handler.sendEmptyMessage(0);
						}
					}).start();
					
				}else {
					Toast.makeText(FindPwd.this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 发送
		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String str_id=edit_id.getText().toString();
				final String str_notecheck=edit_yzm.getText().toString();
				final String str_newpwd=edit_newpwd.getText().toString();
				// inputPass holds the same text as str_newpwd. Checks run in order: phone length,
				// non-empty code, then a password of at least 6 characters; the first failing
				// check shows its toast and nothing is sent.
				String inputPass = edit_newpwd.getText().toString();
				if (str_id.length()==11) {
					if (!str_notecheck.equals("")) {
						if (inputPass.length() >= 6) {
							sfpd=SFProgrssDialog.showdialog(FindPwd.this,"设定新密码中....");
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									rm=new ServiceJson(FindPwd.this).findpwd(str_id, str_notecheck, str_newpwd);
									handler.sendEmptyMessage(1);
								}
							}).start();
							
						}else {
							Toast.makeText(FindPwd.this, "请输入6-20位新密码!",Toast.LENGTH_SHORT).show();
						}
						
					}else {
						Toast.makeText(FindPwd.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(FindPwd.this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Each code reply locks the button and starts a new 60,000 ms timer ticking every
				// 1,000 ms; the button stays unclickable until MyCount.onFinish.
				btn_getyzm.setClickable(false);
				mc=new MyCount(60000,1000);
				mc.start();
				Toast.makeText(FindPwd.this, rm_yzm.getMessage(), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				sfpd.dismiss();
				// The screen closes only when the status is the string "true"; the server message
				// is toasted in both cases.
				if (rm.getStatus().equals("true")) {
					finish();
				}
				Toast.makeText(FindPwd.this, rm.getMessage(), Toast.LENGTH_SHORT).show();
				break;
				
			}
		}
	};
	//倒计时  
	class MyCount extends CountDownTimer {         
		 /**
		  * Counts down on the main thread and relabels btn_getyzm; a new instance is made for each
		  * code reply.
		  */
		 public MyCount(long millisInFuture, long countDownInterval) {             
			 super(millisInFuture, countDownInterval);             
		 }         
		 
		 @Override         
		 public void onFinish() {
		 	// Re-enables the code button that handleMessage locked, so another code can be
		 	// requested.
		 	btn_getyzm.setText("重新发送");
		 	btn_getyzm.setClickable(true);             
		 }         
		 
		 @Override         
		 public void onTick(long millisUntilFinished) {
			 // Integer division turns milliseconds into whole seconds, for example 59,400 ms shows
			 // as "59".
			 btn_getyzm.setText(millisUntilFinished / 1000 + "");           
		 }  
	}
}
