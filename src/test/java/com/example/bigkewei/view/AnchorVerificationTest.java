/*
 * Tests real-name verification against ShopServer. The notice screen leads to the upload form,
 * which will not continue without an ID photo and then passes the entered name and ID number to
 * the face-check screen. That screen shows both values masked. Tapping next there ends in a
 * refusal toast, opens no further screen, and leaves the member uncertified.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnchorVerificationTest {

	@Test
	public void faceCheckIsRefusedItsLicenceAndNothingIsCertified() throws Exception {
		ShopServer.start();
		ShopServer.reset();
		AuthKnowActivity know = Robolectric.buildActivity(AuthKnowActivity.class).setup().get();
		know.findViewById(R.id.alreadyReadBtn).performClick();
		Intent next = shadowOf(know).getNextStartedActivity();
		assertEquals(AuthUploadInfoActivity.class.getName(), next.getComponent().getClassName());

		AuthUploadInfoActivity upload = Robolectric.buildActivity(AuthUploadInfoActivity.class, next).setup().get();
		((EditText) upload.findViewById(R.id.nameEt)).setText("李小明");
		((EditText) upload.findViewById(R.id.idCardEt)).setText("11010119900307123X");
		// Tapped before any photo is chosen, so the form stays open and asks for the ID-card
		// picture.
		upload.findViewById(R.id.nextBtn).performClick();
		assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

		upload.findViewById(R.id.idCardImg).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		// A real 8x8 PNG is written so that the picker result points at a file that exists and
		// decodes.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		upload.findViewById(R.id.nextBtn).performClick();
		next = shadowOf(upload).getNextStartedActivity();

		final AuthRealNameActivity face = Robolectric.buildActivity(AuthRealNameActivity.class, next).setup().get();
		// The name loses its first character to '*'. The 18-character ID keeps its first five and
		// last two characters, with eleven stars between them.
		assertEquals("*小明", ((TextView) face.findViewById(R.id.nameTv)).getText().toString());
		assertEquals("11010***********3X", ((TextView) face.findViewById(R.id.idCardTv)).getText().toString());
		// Drains the activities started while the screen came up, so the assertNull after the tap
		// sees only starts that the tap caused.
		while (shadowOf(face).getNextStartedActivity() != null) {
		}
		face.findViewById(R.id.nextBtn).performClick();
		Wait.until(() -> "人脸识别授权失败，无法继续认证".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(face).getNextStartedActivity());
		// The member's isIdcardPass is still "0" on the server.
		assertEquals("0", ShopServer.member("10001").get("isIdcardPass"));
	}
}
