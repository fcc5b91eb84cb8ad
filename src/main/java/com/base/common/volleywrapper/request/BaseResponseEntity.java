/*
 * Base type for replies, holding the raw response text and the request that produced it.
 */
package com.base.common.volleywrapper.request;

import java.io.Serializable;

/**
 * 响应实体基类。响应会放进Intent传递，所以可序列化；对应的请求不随之序列化
 */
public class BaseResponseEntity implements Serializable {

	/**
	 * Transient, so after deserialization this is null and the request cannot be read back from a
	 * passed response.
	 */
	private transient BaseRequestEntity request;

	private String responesText;

	public BaseRequestEntity getRequest() {
		return request;
	}

	public void setRequest(BaseRequestEntity request) {
		this.request = request;
	}

	public String getResponesText() {
		return responesText;
	}

	public void setResponesText(String responesText) {
		this.responesText = responesText;
	}
}
