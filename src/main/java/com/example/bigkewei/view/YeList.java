/*
 * Shows the member's balance history. onCreate checks the network and calls loadpic, which shows a
 * progress dialog and fetches the entries on a background thread into list. handler, on the main
 * thread, dismisses the dialog and inflates one row per entry into ly_addview when the first
 * entry's status is "true". handleSuccessResponse has an empty body; this screen never calls
 * makeJSONRequest.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.YeMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

/**
 * 余额明细
 */
@SuppressLint("HandlerLeak")
public class YeList extends BaseActivity {
	private LinearLayout ly_addview;
	private SFProgrssDialog sfpd;
	private List<YeMode> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yelist);
		ly_addview = (LinearLayout) findViewById(R.id.ly_addview);
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			// Without a network nothing is loaded and the container stays empty.
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}

	private void loadpic() {
		sfpd = SFProgrssDialog.showdialog(this, "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				list = new ServiceJson(YeList.this).getYeList(IApplication.memberId);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			// The first entry's status and message stand for the whole response.
			if (list.get(0).getStatus().equals("true")) {
				for (YeMode mode : list) {
					// Each row is inflated without a parent and then added; the amount gets "+"
					// only for log type "1" and "-" for any other value, so type "2" with 30.00
					// shows "-30.00".
					View v = LayoutInflater.from(YeList.this).inflate(R.layout.yelistitem, null);
					((TextView) v.findViewById(R.id.tv_title)).setText(mode.getTitle());
					((TextView) v.findViewById(R.id.tv_time)).setText(mode.getAddTime());
					// 收入为"1"，支出为"2"
					((TextView) v.findViewById(R.id.tv_money)).setText((mode.getLogType().equals("1") ? "+" : "-") + mode.getBalancePay());
					((TextView) v.findViewById(R.id.tv_balance)).setText("余额:" + mode.getBalance());
					ly_addview.addView(v);
				}
			} else {
				Toast.makeText(YeList.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Has the public View-parameter signature that a layout onClick attribute needs, and simply
	 * closes the screen.
	 */
	public void goback(View v) {
		finish();
	}
}
