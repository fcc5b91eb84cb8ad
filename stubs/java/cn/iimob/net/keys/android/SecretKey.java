// Stand-in for the request-signing library (not served by any registry): passes the parameters through unchanged.
package cn.iimob.net.keys.android;

import java.util.Map;

public class SecretKey {

	public static Map<String, String> GetRequestParamKey(Map<String, String> params) {
		return params;
	}
}
