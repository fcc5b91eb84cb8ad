/*
 * Submits a phone number, prefilled from MyAdmin.bxmobile, for the member IApplication.memberId.
 * ServiceJson.bxphone runs on a background thread and handler shows the result. When the status is
 * "true", the number goes back to the caller under "mobile" with result code 2042.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

public class BxPhone extends Activity {
	private BaseMode bm;
	private Button btn_register;
	private SFProgrssDialog sfpd;
	private EditText edit_id;
	int requestCode = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bxphone);

		createView();

	}

	private void createView() {
		edit_id = (EditText) findViewById(R.id.edit_id);
		edit_id.setText(MyAdmin.bxmobile);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty field or no network gives a toast, and no request is made.
				if (!edit_id.getText().toString().equals("")) {
					if (IF_Net.checkNet(BxPhone.this)) {
						sfpd = SFProgrssDialog
								.showdialog(BxPhone.this, "提交中....");
						new Thread(new Runnable() {
							public void run() {
								// bm is written on the worker thread and read by handler only
								// after message 0 is posted.
								bm = new ServiceJson(BxPhone.this).bxphone(
										IApplication.memberId, edit_id
												.getText().toString());
								handler.sendEmptyMessage(0);
							}
						}).start();
					} else {
						Toast.makeText(BxPhone.this, "未检测到网络", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BxPhone.this, "请填写手机号", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// On any other status the screen stays open so the number can be corrected.
				if (bm.getStatus().equals("true")) {
					setResult(
							2042,
							getIntent().putExtra("mobile",
									edit_id.getText().toString()));
					finish();
					Toast.makeText(BxPhone.this, bm.getMessage(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BxPhone.this, bm.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};

	public void goback(View v) {
		finish();
	}
}
