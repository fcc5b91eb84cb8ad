/*
 * Holds an exchange reply: the inherited status and message plus the userIntegral text.
 */
package com.example.bigkewei.mode;

/**
 * 积分兑换礼券的结果：userIntegral为兑换后的剩余积分
 */
public class inteShopConvertMode extends BaseMode {
	/**
	 * Text, so parse it before doing arithmetic with it.
	 */
	private String userIntegral;

	public String getUserIntegral() {
		return userIntegral;
	}

	public void setUserIntegral(String userIntegral) {
		this.userIntegral = userIntegral;
	}
}
