// Stand-in for the Megvii face-liveness screen (camera and detection engine): without a licence there is no
// detection, so it closes at once without a result.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
