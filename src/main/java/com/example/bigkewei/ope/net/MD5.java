/*
 * Hashes a string with MD5 by delegating to IF_Net.getMD5.
 */
package com.example.bigkewei.ope.net;

/**
 * 32位小写MD5
 */
public class MD5 {

	public static String encodeByMD5(String s) {
		return IF_Net.getMD5(s);
	}
}
