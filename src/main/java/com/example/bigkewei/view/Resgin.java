/*
 * Runs a phone-number sign-up screen in which text watchers on the phone, code and password fields
 * switch the register button on and off. Two buttons each start a worker thread that calls
 * ServiceJson, stores the result in rm_yzm or rm, and then posts message 0 or 1 to handler.
 * Handler runs on the main thread and dismisses the shared progress dialog sfpd before reacting.
 * Message 0 locks btn_getyzm behind a 60-second MyCount countdown. Message 1, on a "true" status,
 * hands the phone and password back to the caller with result code 1 and closes the screen.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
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
@SuppressWarnings("unused")
public class Resgin extends BaseActivity
{
	private Button btn_register, btn_getyzm;
	private MyCount mc;
	private EditText edit_id, edit_yzm, edit_newpwd,edit_sharenum;
	private ImageView imageView1, img_delete_pwd, img_delete_pwds;
	private ResginMode rm, rm_yzm;
	private SFProgrssDialog sfpd;
	private FrameLayout frame_pwd;
	private String openid, memberName, qqopenid, pic;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resgin);
		createView();
	}

	private void createView()
	{
		// If the intent carries no "bd" bundle, getBundleExtra returns null and the first
		// getString throws; the catch lets the screen open with these fields left null.
		try
		{
			memberName = getIntent().getBundleExtra("bd").getString("memberName");
			qqopenid = getIntent().getBundleExtra("bd").getString("openid");
			pic = getIntent().getBundleExtra("bd")
					.getString("pic");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
		edit_sharenum=(EditText)findViewById(R.id.edit_sharednum);
		edit_sharenum.setTypeface(IApplication.typeFace);
		edit_newpwd.setTypeface(IApplication.typeFace);
		frame_pwd = (FrameLayout) findViewById(R.id.frame_pwd);
		img_delete_pwds = (ImageView) findViewById(R.id.img_delete_pwds);
		img_delete_pwds.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				edit_newpwd.setText("");
			}
		});
		img_delete_pwd = (ImageView) findViewById(R.id.img_delete_pwd);
		img_delete_pwd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				edit_id.setText("");
			}
		});
		edit_id = (EditText) findViewById(R.id.edit_id);
		// The callbacks read edit_yzm, edit_newpwd and btn_register, which are assigned further
		// down; this works because watchers fire only on later text changes, after createView has
		// assigned them.
		edit_id.addTextChangedListener(new TextWatcher()
		{
			@SuppressLint("ResourceAsColor")
			public void onTextChanged(CharSequence text, int start, int before,
					int count)
			{
				// Enabling also requires both other fields to hold text, while emptying this field
				// always disables the button. Across the three watchers, once any field is emptied
				// the button stays disabled until all three hold text again.
				if (text.toString().length() > 0)
				{
					img_delete_pwd.setVisibility(View.VISIBLE);
					if (edit_newpwd.getText().toString().length() > 0
							&& edit_yzm.getText().toString().length() > 0)
					{
						btn_register.setEnabled(true);
						btn_register
								.setBackgroundResource(R.drawable.btn_all_sure_concer);
						btn_register.setTextColor(Color.parseColor("#FFFFFF"));
					}
				} else
				{
					img_delete_pwd.setVisibility(View.GONE);
					btn_register.setEnabled(false);
					btn_register
							.setBackgroundResource(R.drawable.btn_all_cancel_concer);
					btn_register.setTextColor(Color.parseColor("#757574"));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		edit_yzm = (EditText) findViewById(R.id.edit_yzm);
		edit_yzm.addTextChangedListener(new TextWatcher()
		{
			@SuppressLint("ResourceAsColor")
			public void onTextChanged(CharSequence text, int start, int before,
					int count)
			{
				// Same rule as the phone watcher, but this field has no clear icon to toggle.
				if (text.toString().length() > 0)
				{
					if (edit_id.getText().toString().length() > 0
							&& edit_newpwd.getText().toString().length() > 0)
					{
						btn_register.setEnabled(true);
						btn_register
								.setBackgroundResource(R.drawable.btn_all_sure_concer);
						btn_register.setTextColor(Color.parseColor("#FFFFFF"));
					}
				} else
				{
					btn_register.setEnabled(false);
					btn_register
							.setBackgroundResource(R.drawable.btn_all_cancel_concer);
					btn_register.setTextColor(Color.parseColor("#757574"));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		edit_newpwd.addTextChangedListener(new TextWatcher()
		{
			@SuppressLint("ResourceAsColor")
			public void onTextChanged(CharSequence text, int start, int before,
					int count)
			{
				// Mirrors the phone watcher and also shows or hides img_delete_pwds, the clear
				// icon for the password field.
				if (text.toString().length() > 0)
				{
					img_delete_pwds.setVisibility(View.VISIBLE);
					if (edit_id.getText().toString().length() > 0
							&& edit_yzm.getText().toString().length() > 0)
					{
						btn_register.setEnabled(true);
						btn_register
								.setBackgroundResource(R.drawable.btn_all_sure_concer);
						btn_register.setTextColor(Color.parseColor("#FFFFFF"));
					}
				} else
				{
					img_delete_pwds.setVisibility(View.GONE);
					btn_register.setEnabled(false);
					btn_register
							.setBackgroundResource(R.drawable.btn_all_cancel_concer);
					btn_register.setTextColor(Color.parseColor("#757574"));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		btn_register = (Button) findViewById(R.id.btn_register);
		edit_id.setTypeface(IApplication.typeFace);
		edit_yzm.setTypeface(IApplication.typeFace);
		btn_register.setTypeface(IApplication.typeFace);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		btn_getyzm = (Button) findViewById(R.id.btn_getyzm);
		btn_getyzm.setTypeface(IApplication.typeFace);
		btn_getyzm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String phone = edit_id.getText().toString();
				// Checks run in order: empty input first, then length. Only input of exactly 11
				// characters reaches the network call; 10 characters gets the format toast.
				if (!phone.equals(""))
				{
					if (phone.length() == 11)
					{
						sfpd = SFProgrssDialog.showdialog(Resgin.this, "");
						// The call runs off the main thread, and rm_yzm is assigned before message
						// 0 is sent, so the handler reads the finished result.
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								rm_yzm = new ServiceJson(Resgin.this)
										.getYzm(phone);
								handler.sendEmptyMessage(0);
							}
						}).start();
					} else
					{
						Toast.makeText(Resgin.this, "请输入正确的手机号!",
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(Resgin.this, "请输入手机号!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btn_register.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String str_id = edit_id.getText().toString();
				final String str_notecheck = edit_yzm.getText().toString();
				final String pwd = edit_newpwd.getText().toString();
				// The checks run in this order: phone non-empty, code non-empty, phone exactly 11
				// characters, password at least 6 characters. The first failing check shows its
				// toast and nothing is sent. For example, a valid phone and code with a
				// 5-character password stop at the last check.
				if (!str_id.equals(""))
				{
					if (!str_notecheck.equals(""))
					{
						if (str_id.length() == 11)
						{
							if (pwd.length() >= 6 )
							{
								sfpd = SFProgrssDialog.showdialog(Resgin.this, "");
								new Thread(new Runnable()
								{
									@Override
									public void run()
									{
										// The four empty strings fill fixed positional parameters
										// of register, and the share-number field is sent as
										// typed, even when empty.
										rm = new ServiceJson(Resgin.this)
												.register(str_id,
														str_notecheck, pwd,"",
														"", "", "",
														edit_sharenum.getText().toString());
										handler.sendEmptyMessage(1);
									}
								}).start();
							}else
							{
								Toast.makeText(Resgin.this, "",
										Toast.LENGTH_SHORT).show();
							}
						} else
						{
							Toast.makeText(Resgin.this, "输入正确的手机号!",
									Toast.LENGTH_SHORT).show();
						}
					} else
					{
						Toast.makeText(Resgin.this, "验证码不能为空!",
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(Resgin.this, "请输入手机号!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Public with a single View parameter, the signature Android requires for a method bound
	 * through a layout's onClick attribute; opens RegsinXy.
	 */
	public void goxy(View v)
	{
		startActivity(new Intent(Resgin.this, RegsinXy.class));
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity)
	{
	}

	/* 用于改变验证码点击次数 */
	class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			btn_getyzm.setText("");
			btn_getyzm.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division truncates, so 45300 ms remaining shows "45".
			btn_getyzm.setText(millisUntilFinished / 1000 + "");
		}
	}

	/**
	 * Created on the thread that constructs the activity, so handleMessage runs on the main thread
	 * and may touch views; the worker threads only send the codes 0 and 1.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				sfpd.dismiss();
				// On a "true" status the caller receives result code 1 with extras "phone" and
				// "pwd" read from the fields. The server message is toasted in either case.
				if (rm.getStatus().equals("true"))
				{
					Intent mIntent = new Intent();
					mIntent.putExtra("phone", edit_id.getText().toString());
					mIntent.putExtra("pwd", edit_newpwd.getText().toString());
					// 设置返回数据
					setResult(1, mIntent);
					finish();
				}
				Toast.makeText(Resgin.this, rm.getMessage(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 0:
				sfpd.dismiss();
				// The lockout and countdown start whatever status rm_yzm carries, and each request
				// replaces mc with a new timer.
				btn_getyzm.setClickable(false);
				mc = new MyCount(60000, 1000);
				mc.start();
				Toast.makeText(Resgin.this, rm_yzm.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
