/*
 * Prefills an edit form from intent extras, lets the host change the text fields, and sends them
 * in a LiveSuppleInfoRequest. liveId, liveTypeId and livepic arrive as extras and are passed back
 * unchanged; the picture is only displayed. The reply goes to handleSuccessResponse, which closes
 * the progress dialog, shows the server message and finishes when the status is true.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.LiveSuppleInfoRequest;
import com.example.bigkewei.network.LiveSuppleInfoResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 直播设置：主播修改直播间的标题、副标题、备注、时间和地点。
 */
public class SetLiveInfoActivity extends BaseActivity implements View.OnClickListener {

	private EditText liveTitleEt, liveSubTitleEt, liveMemoEt, liveTimeEt, liveAddressEt;
	/**
	 * Carried from the launching intent into the request; these values cannot be edited on this
	 * screen.
	 */
	private String liveId, liveTypeId, livepic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_live_info);
		liveId = getIntent().getStringExtra("liveId");
		liveTypeId = getIntent().getStringExtra("liveTypeId");
		livepic = getIntent().getStringExtra("livepic");
		liveTitleEt = (EditText) findViewById(R.id.liveTitleEt);
		liveSubTitleEt = (EditText) findViewById(R.id.liveSubTitleEt);
		liveMemoEt = (EditText) findViewById(R.id.liveMemoEt);
		liveTimeEt = (EditText) findViewById(R.id.liveTimeEt);
		liveAddressEt = (EditText) findViewById(R.id.liveAddressEt);
		liveTitleEt.setText(getIntent().getStringExtra("liveTitle"));
		liveTimeEt.setText(getIntent().getStringExtra("liveTime"));
		liveSubTitleEt.setText(getIntent().getStringExtra("liveSubTitle"));
		liveMemoEt.setText(getIntent().getStringExtra("liveMemo"));
		liveAddressEt.setText(getIntent().getStringExtra("liveAddress"));
		ImageLoader.getInstance().displayImage(livepic, (ImageView) findViewById(R.id.livePicIv), IApplication.getSquare_options());
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.saveBtn:
			// Only the title is required. The check uses the trimmed text, while the request sends
			// the text as typed.
			if (liveTitleEt.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "请填写直播标题", Toast.LENGTH_SHORT).show();
				break;
			}
			// Shown before the request and closed in handleSuccessResponse, whatever the action.
			IF_Net.showProgressDialog(this);
			LiveSuppleInfoRequest request = new LiveSuppleInfoRequest();
			request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
			request.setLiveId(IF_Net.UnicodeTostr(Encode.encode(liveId)));
			request.setLiveTypeId(IF_Net.UnicodeTostr(Encode.encode(liveTypeId)));
			request.setLivepic(IF_Net.UnicodeTostr(Encode.encode(livepic)));
			request.setLiveTitle(IF_Net.UnicodeTostr(Encode.encode(liveTitleEt.getText().toString())));
			request.setLiveSubTitle(IF_Net.UnicodeTostr(Encode.encode(liveSubTitleEt.getText().toString())));
			request.setLiveMemo(IF_Net.UnicodeTostr(Encode.encode(liveMemoEt.getText().toString())));
			request.setLiveTime(IF_Net.UnicodeTostr(Encode.encode(liveTimeEt.getText().toString())));
			request.setLiveAddress(IF_Net.UnicodeTostr(Encode.encode(liveAddressEt.getText().toString())));
			makeJSONRequest(request, 1);
			break;
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		IF_Net.closeProgressDialog();
		// For any other action the method only closes the dialog.
		if (action.equals("api/liveSuppleInfo.do")) {
			LiveSuppleInfoResponse response = (LiveSuppleInfoResponse) responseEntity;
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			if (response.isStatus()) {
				finish();
			}
		}
	}
}
