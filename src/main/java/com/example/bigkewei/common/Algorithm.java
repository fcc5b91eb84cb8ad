/*
 * Money arithmetic on decimal strings: each operand is parsed exactly as BigDecimal and only the
 * result becomes a double, so "0.1" plus "0.2" gives 0.3; text that is not a number throws
 * NumberFormatException.
 */
package com.example.bigkewei.common;

import java.math.BigDecimal;

/**
 * 金额的精确加减乘，避免double的舍入误差
 */
public class Algorithm {

	public static double add(String v1, String v2) {
		return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
	}

	public static double sub(String v1, String v2) {
		return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
	}

	public static double mul(String v1, String v2) {
		return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
	}

	/** 乘积的文字形式，去掉末尾的0，如"12.50"乘"100"得"1250" */
	public static String muls(String v1, String v2) {
		BigDecimal r = new BigDecimal(v1).multiply(new BigDecimal(v2));
		// A zero product such as "0.00" times "5" is returned as plain "0".
		return r.signum() == 0 ? "0" : r.stripTrailingZeros().toPlainString();
	}
}
