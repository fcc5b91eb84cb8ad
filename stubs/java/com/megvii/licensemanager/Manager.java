// Stand-in for the Megvii licence manager (face-liveness SDK, not served by any registry): the licence
// server it would ask always refuses, so no licence is ever stored.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {

	public Manager(Context context) {
	}

	public void registerLicenseManager(LivenessLicenseManager licenseManager) {
	}

	/** Asks for a licence for this device: refused, so the licence manager's cache stays empty. */
	public void takeLicenseFromNetwork(String uuid) {
	}
}
