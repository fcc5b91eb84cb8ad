// Stand-in for the Megvii face-liveness licence check: it always refuses (no cached licence).
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {

	public LivenessLicenseManager(Context context) {
	}

	/** The time the cached licence is valid until; 0 means there is none. */
	public long checkCachedLicense() {
		return 0;
	}
}
