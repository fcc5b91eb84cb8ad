// Stand-in for the request-encoding library (not served by any registry): passes values through unchanged.
package com.netway.softsecert;

public class Encode {

	public static String encode(String value) {
		return value;
	}
}
