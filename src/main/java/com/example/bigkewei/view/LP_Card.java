/*
 * Gift-card exchange screen: on start it loads card description entries on a background thread,
 * and handler message 0 adds one LpCardDesItem view per entry. The card number is typed into four
 * fields, and focus moves forward once a field holds 4 characters; a password field follows.
 * Submitting joins the four fields into one number and sends it with the password and member id
 * from another thread. Message 1 then shows the reply and closes the screen. The fields list, bm
 * and sfpd pass results from the workers to the handler.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.LpCardDesItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.LpCardMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

/**
 * 礼品卡兑换
 */
public class LP_Card extends BaseActivity {
	private EditText edit_1, edit_2, edit_3, edit_4, edit_pwd;
	private LinearLayout ly_addview;
	private SFProgrssDialog sfpd;
	private List<LpCardMode> list;
	private TextView tv_content;
	private BaseMode bm;
	private Button btn_post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lp_card);
		createview();
		// createview must run first, because the handler adds rows to ly_addview, which is only
		// looked up there.
		checkinternet();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

	private void checkinternet() {
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadpic() {
		// sfpd is shared with the submit flow; whichever handler case runs dismisses the current
		// one.
		sfpd = SFProgrssDialog.showdialog(this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				list = new ServiceJson(LP_Card.this).looklpintro();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// The status of the first entry decides for the whole list, and on failure only
				// its message is shown.
				if (list.get(0).getStatus().equals("true")) {
					for (LpCardMode mode : list) {
						LpCardDesItem ld = new LpCardDesItem(LP_Card.this, mode);
						ly_addview.addView(ld);
					}
				} else {
					Toast.makeText(LP_Card.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				sfpd.dismiss();
				// The screen closes whatever the outcome; only the shown message differs.
				Toast.makeText(LP_Card.this, bm.getMessage(), Toast.LENGTH_SHORT).show();
				LP_Card.this.finish();
				break;
			}
		}
	};

	private void createview() {
		edit_1 = (EditText) findViewById(R.id.edit_1);
		edit_2 = (EditText) findViewById(R.id.edit_2);
		edit_3 = (EditText) findViewById(R.id.edit_3);
		edit_4 = (EditText) findViewById(R.id.edit_4);
		ly_addview = (LinearLayout) findViewById(R.id.ly_addview);
		tv_content = (TextView) findViewById(R.id.tv_content);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		btn_post = (Button) findViewById(R.id.btn_post);
		// 每段卡号输满4位后自动跳到下一段
		edit_1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// This fires only when the length is exactly 4, so deleting back to 3 characters
				// leaves focus where it is. edit_4 has no watcher, so focus stays there.
				if (edit_1.getText().toString().length() == 4) {
					edit_2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		edit_2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (edit_2.getText().toString().length() == 4) {
					edit_3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		edit_3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (edit_3.getText().toString().length() == 4) {
					edit_4.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		btn_post.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only emptiness is checked here: parts 12, 3456, 7890 and 1234 pass and are
				// joined into 12345678901234.
				if (!edit_1.getText().toString().equals("")
						&& !edit_2.getText().toString().equals("")
						&& !edit_3.getText().toString().equals("")
						&& !edit_4.getText().toString().equals("")) {
					if (!edit_pwd.getText().toString().equals("")) {
						sfpd = SFProgrssDialog.showdialog(LP_Card.this, "");
						new Thread(new Runnable() {

							@Override
							public void run() {
								// The number is the four parts joined with no separator, so 1111,
								// 2222, 3333 and 4444 become 1111222233334444. The fields are read
								// from the worker thread.
								bm = new ServiceJson(LP_Card.this).giftcard(
										IApplication.memberId, edit_1.getText()
												.toString()
												+ edit_2.getText().toString()
												+ edit_3.getText().toString()
												+ edit_4.getText().toString(),
										edit_pwd.getText().toString());
								// Message 1 shows bm's message and closes the page.
								handler.sendEmptyMessage(1);
							}
						}).start();
					} else {
						Toast.makeText(LP_Card.this, "请填写密码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(LP_Card.this, "请填写卡号", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public void goback(View v) {
		this.finish();
	}
}
