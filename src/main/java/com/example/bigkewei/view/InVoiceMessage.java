/*
 * Invoice options screen: it reads the invoice kind, amount limits and the previous choice from
 * the "bd" bundle of the starting intent, preselects one of three radio buttons, and returns the
 * choice with result code 2. Changing the radio selection records the button text in str_name and
 * enables the company-name field only for 单位. On confirm, the name text, the invoice type and the
 * amount field's text go back to the caller. When payType is "3", an amount row is also shown with
 * maxpay as its upper figure.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;

public class InVoiceMessage extends BaseActivity {
	private EditText edit_content, sb;
	private ImageView imageView1;
	private RadioButton rb;
	/**
	 * Text of the radio button the user last switched to. It stays empty until the selection
	 * changes, and the confirm handler then infers the type from the name field and Flag.
	 */
	private String str_name = "";
	private String payType = "";
	private String maxpay = "";
	private String[] str = new String[] {};
	private TextView tv_fpprice;
	private String lastpay = "";
	/**
	 * Previous invoice choice from the caller, matched with contains, so the order of the checks
	 * matters: a value containing 不开发票 is settled before 个人 or 单位 is tested.
	 */
	private String Flag;
	private String fpName;
	private LinearLayout ly_layout;
	private Button btn_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoicemessage);
		createview();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}

	private void createview() {
		// All five values come from the bundle stored under "bd", so the caller must supply it
		// with these keys.
		payType = getIntent().getBundleExtra("bd").getString("kind");
		maxpay = getIntent().getBundleExtra("bd").getString("maxpay");
		lastpay = getIntent().getBundleExtra("bd").getString("lastpay");
		Flag = getIntent().getBundleExtra("bd").getString("flag");
		fpName = getIntent().getBundleExtra("bd").getString("fpName");
		edit_content = (EditText) findViewById(R.id.edit_content);
		edit_content.setTypeface(IApplication.typeFace);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		ly_layout = (LinearLayout) findViewById(R.id.ly_layout);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InVoiceMessage.this.finish();
			}
		});
		RadioButton radiobtn = (RadioButton) findViewById(R.id.radiobtn);
		radiobtn.setTypeface(IApplication.typeFace);
		RadioButton radiobtns = (RadioButton) findViewById(R.id.radiobtns);
		radiobtns.setTypeface(IApplication.typeFace);
		RadioButton noinvoice = (RadioButton) findViewById(R.id.noinvoice);
		noinvoice.setTypeface(IApplication.typeFace);
		// This preselection runs before the change listener is attached below, so it leaves
		// str_name empty. An unrecognised Flag falls back to 不开发票.
		if (Flag.contains("不开发票")) {
			noinvoice.setChecked(true);
		} else if (Flag.contains("个人")) {
			radiobtn.setChecked(true);
		} else if (Flag.contains("单位")) {
			radiobtns.setChecked(true);
			// For a company, the earlier name is restored and the cursor is placed at its end.
			edit_content.setText(fpName);
			edit_content.setSelection(fpName.length());
			edit_content.setEnabled(true);
		} else {
			noinvoice.setChecked(true);
		}
		RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);
		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each switch clears the name field, and only 单位 leaves it editable.
				int radioButtonId = arg0.getCheckedRadioButtonId();
				rb = (RadioButton) InVoiceMessage.this
						.findViewById(radioButtonId);
				str_name = rb.getText().toString();
				if (str_name.equals("不开发票")) {
					edit_content.setText("");
					edit_content.setEnabled(false);
				} else if (str_name.equals("个人")) {
					edit_content.setText("");
					edit_content.setEnabled(false);
				} else if (str_name.equals("单位")) {
					edit_content.setText("");
					edit_content.setEnabled(true);
				}
			}
		});
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setTypeface(IApplication.typeFace);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This only blocks an empty name when the user actively switched to 单位. A
				// preselected 单位 leaves str_name empty, so it passes this check.
				if (TextUtils.isEmpty(edit_content.getText().toString())
						&& str_name.equals("单位")) {
					Toast.makeText(InVoiceMessage.this, "单位名称不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					// For kind "3", str_mt is sent exactly as recorded, even when it is empty.
					if (payType.equals("3")) {
						Intent mIntent = new Intent();
						mIntent.putExtra("str_tt", edit_content.getText()
								.toString());
						mIntent.putExtra("str_mt", str_name);
						mIntent.putExtra("invoiceAmount", sb.getText()
								.toString());
						// 设置结果，并进行传送
						InVoiceMessage.this.setResult(2, mIntent);
						InVoiceMessage.this.finish();
					} else {
						Intent mIntent = new Intent();
						mIntent.putExtra("str_tt", edit_content.getText()
								.toString());
						// With no selection change, the type is inferred: a non-empty name gives
						// 单位, a preselected 个人 gives 个人, otherwise 不开发票.
						if (!TextUtils.isEmpty(str_name)) {
							mIntent.putExtra("str_mt", str_name);

						} else {
							if (TextUtils.isEmpty(str_name)
									&& !TextUtils.isEmpty(edit_content
											.getText())) {
								mIntent.putExtra("str_mt", "单位");
							} else if (!Flag.contains("不开发票")
									&& Flag.contains("个人")) {
								mIntent.putExtra("str_mt", "个人");
							} else {
								mIntent.putExtra("str_mt", "不开发票");
							}
						}
						mIntent.putExtra("invoiceAmount", sb.getText()
								.toString());
						// 设置结果，并进行传送
						InVoiceMessage.this.setResult(2, mIntent);
						InVoiceMessage.this.finish();
					}
				}
			}
		});

		tv_fpprice = (TextView) findViewById(R.id.tv_fpprice);
		sb = (EditText) findViewById(R.id.seekbar);
		sb.setTypeface(IApplication.typeFace);
		if (payType.equals("3")) {
			// 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden row still takes up its
			// space.
			ly_layout.setVisibility(0);
			tv_fpprice.setText("¥" + maxpay);
		} else {
			ly_layout.setVisibility(4);
		}

		// The starting amount is the smaller of lastpay and maxpay: lastpay 120 with maxpay 100
		// shows 100, and lastpay 80 shows 80. Both strings must parse as floats.
		if (Float.valueOf(lastpay) > Float.valueOf(maxpay)) {
			sb.setText(maxpay);
		} else {
			sb.setText(lastpay);
		}

	}

}
