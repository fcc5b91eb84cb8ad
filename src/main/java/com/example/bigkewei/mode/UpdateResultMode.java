/*
 * Holds an update check reply; status is a String rather than a boolean, so callers compare it
 * with equals against the texts named above.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

/**
 * 检查更新的结果：status "true" 有新版本，"falses" 此版本停用；remark 更新说明，url 下载地址
 */
public class UpdateResultMode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Any other text matches neither case, and a null status makes status.equals(...) throw, so
	 * compare with the constant on the left.
	 */
	private String status;
	private String message;
	private String remark;
	private String url;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
