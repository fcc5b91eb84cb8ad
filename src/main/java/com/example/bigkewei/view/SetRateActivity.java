/*
 * Collects a distribution amount and two groups of distribution ratios for one goods item, checks
 * them, and sends them to the server. The goods id comes from the "goodsId" intent extra in
 * onCreate and is held for setRate. Tapping OK checks the inputs in onClick, packs the ratios into
 * one string and calls setRate, which shows a progress dialog and issues a JSON request.
 * handleSuccessResponse closes that dialog, shows the server message, and closes the screen only
 * when the server reports success.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.network.SetRateRequest;
import com.example.bigkewei.network.SetRateResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

public class SetRateActivity extends BaseActivity implements View.OnClickListener {

	private EditText distriPriceEt;
	private EditText twoRate1Et;
	private EditText twoRate2Et;
	private EditText threeRate1Et;
	private EditText threeRate2Et;
	private EditText threeRate3Et;
	private String goodsId;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_rate);
		goodsId = getIntent().getStringExtra("goodsId");
		initView();
	}
	private void initView() {
		distriPriceEt=(EditText)findViewById(R.id.distriPriceEt);
		twoRate1Et=(EditText)findViewById(R.id.twoRate1Et);
		twoRate2Et=(EditText)findViewById(R.id.twoRate2Et);
		threeRate1Et=(EditText)findViewById(R.id.threeRate1Et);
		threeRate2Et=(EditText)findViewById(R.id.threeRate2Et);
		threeRate3Et=(EditText)findViewById(R.id.threeRate3Et);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.okBtn).setOnClickListener(this);
	}
	/**
	 * Takes the packed ratio string built in onClick. The goods id, the trimmed amount and the
	 * ratio string each go through Encode.encode and then IF_Net.UnicodeTostr before being set on
	 * the request.
	 */
	private void setRate(String distriRate){
		IF_Net.showProgressDialog(this);
		SetRateRequest request=new SetRateRequest();
		request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId)));
		request.setDistriPrice(IF_Net.UnicodeTostr(Encode.encode(distriPriceEt.getText().toString().trim())));
		request.setDistriRate(IF_Net.UnicodeTostr(Encode.encode(distriRate)));
		// The progress dialog opened above is closed in handleSuccessResponse.
		this.makeJSONRequest(request, 1);
	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
			IF_Net.closeProgressDialog();
			// Only the reply for this action is handled. On a false status the screen stays open
			// so the user can correct the values.
			if (action.equals("api/goodsSetUpRate.do")) {
				SetRateResponse response=(SetRateResponse)responseEntity;
				if(response.isStatus()){
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
	}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			onBackPressed();
			break;
		case R.id.okBtn:
			String twoRate1Str=twoRate1Et.getText().toString().trim();
			String twoRate2Str=twoRate2Et.getText().toString().trim();
			String threeRate1Str=threeRate1Et.getText().toString().trim();
			String threeRate2Str=threeRate2Et.getText().toString().trim();
			String threeRate3Str=threeRate3Et.getText().toString().trim();
			// The amount is checked first, then that all five ratio fields are filled. Each
			// failure shows a prompt and leaves the switch through break without sending anything.
			if(TextUtils.isEmpty(distriPriceEt.getText().toString().trim())){
				Toast.makeText(this, "请填写分销金额", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(twoRate1Str)||TextUtils.isEmpty(twoRate2Str)||TextUtils.isEmpty(threeRate1Str)
					||TextUtils.isEmpty(threeRate2Str)||TextUtils.isEmpty(threeRate3Str)){
				Toast.makeText(this, "请填写分销比例", Toast.LENGTH_SHORT).show();
				break;
			}
			// Entries that are not whole numbers, such as "abc" or "1.5", make Integer.valueOf
			// throw, and the catch shows the same prompt as for empty fields.
			try {
			// Each group must sum to exactly 10: the pair and the triple. For 6,4 and 5,3,2 both
			// sums are 10 and the string sent is "6,4|5,3,2". For 6,5 the first sum is 11, so the
			// sum prompt is shown instead.
			if(Integer.valueOf(twoRate1Str)+Integer.valueOf(twoRate2Str)==10&&
					Integer.valueOf(threeRate1Str)+Integer.valueOf(threeRate2Str)+Integer.valueOf(threeRate3Str)==10){
				StringBuilder sb=new StringBuilder();
				sb.append(twoRate1Str+","+twoRate2Str);
				sb.append("|");
				sb.append(threeRate1Str+","+threeRate2Str+","+threeRate3Str);
				setRate(sb.toString());
			}else{
				Toast.makeText(this, "各级分销比例和必须为10", Toast.LENGTH_SHORT).show();
			}
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请填写分销比例", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		
	}

}
