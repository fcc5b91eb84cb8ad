// Stand-in for the Alipay SDK (a billing service, not rebuilt): no payment is ever made here, so pay
// always answers unpaid (resultStatus 4000) and no account exists.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={4000};memo={支付未完成};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}

	public String getVersion() {
		return "stand-in";
	}
}
