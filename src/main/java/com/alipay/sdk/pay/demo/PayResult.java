/*
 * Pulls resultStatus out of a raw Alipay result, e.g. "resultStatus={9000};memo={}" gives "9000";
 * a null input leaves it null.
 */
package com.alipay.sdk.pay.demo;

/**
 * 支付宝返回结果：形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
