package com.example.bigkewei.mode;

/**
 * Reply of GetMyAdminDate: the member's name, bound phone (mobile), payment password state
 * (ispwd "0" = not set), service phone (phone) and backup phone (alternateMobile, boundphone).
 */
public class MyAdminMode extends BaseMode {
	private String memberName;
	private String mobile;
	private String ispwd;
	private String phone;
	private String alternateMobile;
	private String boundphone;

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIspwd() {
		return ispwd;
	}

	public void setIspwd(String ispwd) {
		this.ispwd = ispwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAlternateMobile() {
		return alternateMobile;
	}

	public void setAlternateMobile(String alternateMobile) {
		this.alternateMobile = alternateMobile;
	}

	public String getBoundphone() {
		return boundphone;
	}

	public void setBoundphone(String boundphone) {
		this.boundphone = boundphone;
	}
}
