/*
 * Collects a phone number, SMS verification code and password so the member can become an agent.
 * The code button checks for an 11-character phone number, fetches the code on a background thread
 * through ServiceJson.getYzm, and passes the result to the main-thread handler as message 0. When
 * the status is "true", the handler locks the button behind a 60-second countdown. The submit
 * button checks that all three fields are non-empty, then sends an AddNewAgencyRequest. A
 * successful "api/memberAddAgent.do" reply shows the server message and closes the screen; a
 * failed one only shows the message.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.network.AddNewAgencyRequest;
import com.example.bigkewei.network.AddNewAgencyResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

/*
 * 	成为代理
 */
public class NewAgencyActivity extends BaseActivity implements View.OnClickListener {

	private EditText agencyPhone;        // 代理商手机号
	/**
	 * Written by the worker thread and read by the handler; sending the message after the
	 * assignment is what orders the write before the read.
	 */
	private ResginMode verificationData;  
	private Button getCodeBtn, verificationBtn;   // 验证码获取,以及验证
	private EditText verificationCode, password;  // 验证码
	private MyCount myCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_agency);
		initView();
	}

	private void initView() {
		agencyPhone = (EditText) findViewById(R.id.agencyPhone);
		verificationCode = (EditText) findViewById(R.id.verificationCode);
		password = (EditText) findViewById(R.id.password);
		getCodeBtn = (Button) findViewById(R.id.getCodeBtn);
		verificationBtn = (Button) findViewById(R.id.verificationBtn);

		getCodeBtn.setOnClickListener(this);
		verificationBtn.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	

	/**
	 * Created on the UI thread with the no-argument constructor, so messages run on that thread's
	 * looper and may touch views. It also closes the progress dialog opened before the worker
	 * thread started.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			case 0:
				if (verificationData.getStatus().equals("true")) {
					getCodeBtn.setClickable(false);
					// 60000 ms in total with 1000 ms steps: the label counts down in whole
					// seconds, and onFinish makes the button clickable again.
					myCount = new MyCount(60000, 1000);
					myCount.start();
				}
				Toast.makeText(NewAgencyActivity.this,verificationData.getMessage(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeBtn.setText("");
			getCodeBtn.setClickable(true);
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
			// Integer division truncates, e.g. 59400 ms remaining shows "59".
			getCodeBtn.setText("" + millisUntilFinished / 1000);
			
		}
	}
	
	/**
	 * Each field goes through Encode.encode and then IF_Net.UnicodeTostr before being set. The
	 * dialog shown here is closed in handleSuccessResponse.
	 */
	private void addNewAgency(String phone,String code, String password) {
		IF_Net.showProgressDialog(this);
		AddNewAgencyRequest request = new AddNewAgencyRequest();
		request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
		request.setMemberName(IF_Net.UnicodeTostr(Encode.encode("")));
		request.setMobile(IF_Net.UnicodeTostr(Encode.encode(phone)));
		request.setNoteCheck(IF_Net.UnicodeTostr(Encode.encode(code)));
		request.setPassword(IF_Net.UnicodeTostr(Encode.encode(password)));
		makeJSONRequest(request, 1);
		
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		IF_Net.closeProgressDialog();
			if (action.equals("api/memberAddAgent.do")) {
				AddNewAgencyResponse response = (AddNewAgencyResponse) responseEntity;
				if (response.isStatus()) {
					Toast.makeText(NewAgencyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(NewAgencyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
		}
	}

	@Override
	public void onClick(View view) {
		// All three inputs are read and trimmed on every click, whichever view was tapped.
		// phoneStr is final so the worker Runnable can capture it.
		final String phoneStr = agencyPhone.getText().toString().trim();
		final String codeStr = verificationCode.getText().toString().trim();
		final String passwordStr = password.getText().toString().trim();
		
		switch (view.getId()) {
			case R.id.back:
				onBackPressed();
				break;

			case R.id.getCodeBtn:
				// Only the length is checked, not whether the characters are digits.
				if (phoneStr.length() == 11) {
					IF_Net.showProgressDialog(NewAgencyActivity.this);
					new Thread(new Runnable() {
						public void run() {
							verificationData = new ServiceJson(NewAgencyActivity.this).getYzm(phoneStr);
							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(NewAgencyActivity.this, "请输入正确的手机号!",Toast.LENGTH_SHORT).show();
				}
	
				break;
			case R.id.verificationBtn:
				
				// Checks run in the order phone, code, password, and only the first empty field is
				// reported. Nothing is sent unless all three hold text.
				if (TextUtils.isEmpty(phoneStr)) {
					Toast.makeText(NewAgencyActivity.this, "请输入手机号!", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(codeStr)) {
					Toast.makeText(NewAgencyActivity.this, "", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(passwordStr)) {
					Toast.makeText(NewAgencyActivity.this, "", Toast.LENGTH_SHORT).show();
				}else {
					addNewAgency(phoneStr,codeStr,passwordStr);
					
				}
			default:
				break;
			}
	}
}
