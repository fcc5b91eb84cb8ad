/*
 * Shows the member's account center. The balance text is first filled from the "ye" string in the
 * launching intent's "bd" bundle, and on every resume a progress dialog appears while fresh center
 * data for IApplication.memberId is fetched on a background thread. The worker stores the result
 * in gcm and posts message 0. The handler then closes the dialog and either shows the new balance
 * or toasts the server message. Three rows open the recharge, balance list and card screens.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.ope.json.ServiceJson;

// 个人中心的主界面
public class P_AdminCenter extends BaseActivity {
	private RelativeLayout re_1;
	private RelativeLayout re_2;
	private RelativeLayout re_3;
	private TextView tv_mony;
	private GetPeopleCenterMode gcm;
	private String ye;
	private SFProgrssDialog sfpd;
	/**
	 * Built while the activity is constructed on the main thread, so its messages run there and
	 * may touch views; gcm is written by the worker before message 0 is sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Status is a string, so only the exact text "true" counts as success; anything
				// else shows the server's message instead.
				if (gcm.getStatus().equals("true")) {
					tv_mony.setText(String.valueOf(gcm.getBalance()));
				} else {
					Toast.makeText(P_AdminCenter.this, gcm.getMessage(), Toast.LENGTH_SHORT).show();
				}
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
		setContentView(R.layout.p_admincenter);
		createview();
	}

	private void loadpic() {
		// Closing any earlier dialog first keeps repeated resumes from stacking progress dialogs.
		if (sfpd != null) {
			sfpd.dismiss();
		}
		sfpd = SFProgrssDialog.showdialog(this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				gcm = new ServiceJson(P_AdminCenter.this).GetPeopleCenterDate(IApplication.memberId);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void createview() {
		// The launching intent must carry a "bd" bundle; without it bd is null and the next line
		// throws.
		Bundle bd = this.getIntent().getBundleExtra("bd");
		ye = bd.getString("ye");
		re_1 = (RelativeLayout) this.findViewById(R.id.re_1);
		re_2 = (RelativeLayout) this.findViewById(R.id.re_2);
		re_3 = (RelativeLayout) this.findViewById(R.id.re_3);
		tv_mony = (TextView) this.findViewById(R.id.tv_mony);
		tv_mony.setText(ye);
		re_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(P_AdminCenter.this, RechargeCenter.class));
			}
		});
		re_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(P_AdminCenter.this, YeList.class));
			}
		});
		re_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(P_AdminCenter.this, LP_Card.class));
			}
		});
	}

	public void goback(View v) {
		this.finish();
	}

	@Override
	protected void onResume() {
		// Calling loadpic here refreshes the balance each time the screen returns, such as after
		// coming back from recharge.
		loadpic();
		super.onResume();
	}

	@Override
	public void handleSuccessResponse(String url, BaseResponseEntity baseResponseEntity) {
	}
}
