// Stand-in for xUtils (an HTTP helper no registry serves): the fields and files of a multipart form.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	public final Map<String, Object> body = new LinkedHashMap<String, Object>();

	public void addBodyParameter(String name, String value) {
		body.put(name, value);
	}

	public void addBodyParameter(String name, java.io.File file) {
		body.put(name, file);
	}
}
