/*
 * Collects a name, an 18-character ID number and a picked ID photo, checks them in that order, and
 * hands all three to AuthRealNameActivity as intent extras before closing itself. Tapping the
 * photo opens the gallery, and onActivityResult copies the chosen image into the app cache and
 * records its path in idCardPath. The next button will not continue while that path is empty.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 认证主播填写姓名、身份证号并上传身份证照片，然后进入实人比对
 *
 */

public class AuthUploadInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request code that ties the gallery pick to the check in onActivityResult.
	 */
	private static final int PICK_ID_CARD = 1;
	private EditText nameEt, idCardEt;
	private ImageView idCardImg;
	/**
	 * Stays empty until a picked photo has been copied and decoded.
	 */
	private String idCardPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_upload_info);
		nameEt = (EditText) findViewById(R.id.nameEt);
		idCardEt = (EditText) findViewById(R.id.idCardEt);
		idCardImg = (ImageView) findViewById(R.id.idCardImg);
		idCardImg.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.nextBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.idCardImg:
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ID_CARD);
				break;
			case R.id.nextBtn:
				String name = nameEt.getText().toString().trim();
				String idCardNo = idCardEt.getText().toString().trim();
				// The checks run in order and only the first failure is shown. The ID pattern
				// wants 17 digits plus a final digit or X/x, so 12345678901234567X passes while a
				// 15-digit number fails.
				if (name.length() < 2) {
					Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
				} else if (!idCardNo.matches("\\d{17}[\\dXx]")) {
					Toast.makeText(this, "请输入18位身份证号", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(idCardPath)) {
					Toast.makeText(this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(this, AuthRealNameActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("idCardNo", idCardNo);
					intent.putExtra("idCardPath", idCardPath);
					startActivity(intent);
					// Finishing here keeps this form off the back stack once the data has been
					// handed on.
					finish();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_ID_CARD && resultCode == RESULT_OK && data != null) {
			// Every pick overwrites the same cache file, so only the latest photo is kept.
			File file = new File(getCacheDir(), "idcard.jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
				// Decoding the copied file fills the preview and also confirms the file is an
				// image; idCardPath is set only when the decode gives a bitmap.
				Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					idCardImg.setImageBitmap(bitmap);
					idCardPath = file.getPath();
				}
			} catch (Exception e) {
				// Any failure while opening, copying or reading the picked content ends up here,
				// and idCardPath is not updated.
				Toast.makeText(this, "读取照片失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

	}
}
