/*
 * XORs each character of a string with a fixed key, then URL-encodes the result as UTF-8, writing
 * '-' wherever the encoder would put '%'.
 */
package com.base.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncryptUtils {

	public static final String PrivateKey="";
	
	/**
	 * 加密：逐字符异或后做UTF-8编码
	 */
	public static String Encode(String contentUTF8, String privateKey) {
		String result = "";
		String content = contentUTF8 == null ? "" : contentUTF8;
		char[] chs;
		chs = content.toCharArray();
		char[] codes = "shopkey".toCharArray();
		int k = 0;
		for (int i = 0; i < chs.length; i++) {
			char c = (char) (chs[i] ^ codes[k]);
			result += String.valueOf(c);
			// k stops at the last key index, so for "abcdefghi" the first six characters use
			// s,h,o,p,k,e and every later one uses 'y'.
			if (k < codes.length - 1) {
				k++;
			}
		}
		return EncodeWithUTF8(result);
	}

	/**
	 * 编码成UTF-8，并将%替换为-
	 * 
	 * @param str
	 * @return
	 */
	public static String EncodeWithUTF8(String str) {
		String strUTF1 = "";
		try {
			strUTF1 = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// For example, "a b=" encodes to "a+b%3D" and is returned as "a+b-3D".
		return strUTF1.replace("%", "-");
	}


}
