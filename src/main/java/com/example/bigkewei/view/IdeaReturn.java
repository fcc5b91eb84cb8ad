/*
 * Feedback screen: the user types text, may pick a category through a dialog, and submits both
 * with the member id. postidea checks the text length and the network, then runs the upload on a
 * background thread, which stores the reply in bm and posts message 0. The handler on the main
 * thread then dismisses the progress dialog and either closes the screen or shows the server
 * message. The category dialog reports back through choseresult, and the text it writes into
 * tv_idea is what gets sent.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.IdeaDialog;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

/**
 * 意见反馈
 */
public class IdeaReturn extends BaseActivity {
	private EditText edit_content;
	/**
	 * Height handed to the category dialog, set in createView to two thirds of the screen width; a
	 * 1080 px wide screen gives 720.
	 */
	public int dialogheight = 0;
	private SFProgrssDialog sfpd;
	private BaseMode bm;
	private IdeaDialog dialog;
	private TextView tv_idea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ideareturn);
		createView();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}

	private void createView() {
		edit_content = (EditText) findViewById(R.id.edit_content);
		edit_content.setTypeface(IApplication.typeFace);
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogheight = (int) (dm.widthPixels / 1.5);
		tv_idea = (TextView) findViewById(R.id.tv_idea);
	}

	public void goback(View v) {
		finish();
	}

	/**
	 * 选择类型
	 * 
	 * @param v
	 */
	public void chosekind(View v) {
		// A new dialog is built on each tap, and it cannot be closed by touching outside or by
		// pressing back, so it has to close itself.
		dialog = new IdeaDialog(this, R.style.dialog, dialogheight);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Receives the category picked in the dialog; tv_idea's text is later sent as the third
	 * argument of the upload.
	 */
	public void choseresult(String result) {
		tv_idea.setText(result);
	}

	public void postidea(View v) {
		// Accepts 10 to 100 characters inclusive: 9 characters reaches the last toast, and 101
		// reaches the middle one.
		if (edit_content.getText().toString().length() > 9) {
			if (edit_content.getText().toString().length() < 101) {
				if (IF_Net.checkNet(this)) {
					sfpd = SFProgrssDialog.showdialog(this, "提交中....");
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Runs off the main thread and hands its result over only through the
							// field bm, which the handler reads after message 0 arrives.
							bm = new ServiceJson(IdeaReturn.this).ideareturn(
									IApplication.memberId, edit_content
											.getText().toString(), tv_idea
											.getText().toString());
							handler.sendEmptyMessage(0);
						}
					}).start();
				} else {
					Toast.makeText(IdeaReturn.this, "未检测到网络",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IdeaReturn.this, "评论内容不能多于100个字",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(IdeaReturn.this, "评论内容不能少于10个字",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The handler is created on the main thread, so handleMessage runs there and may touch views
	 * and show toasts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Status is compared with the string "true"; on success the screen closes and the
				// server message is still shown.
				if (bm.getStatus().equals("true")) {
					IdeaReturn.this.finish();
					Toast.makeText(IdeaReturn.this, bm.getMessage(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(IdeaReturn.this, bm.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
