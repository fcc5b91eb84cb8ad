package com.example.bigkewei.mode;

/**
 * Reply of Login and bandLogin: status "true" or "false", the message to show, and on success the
 * member's id and role.
 */
public class LoginMode extends BaseMode {

	private String memberId;
	private String role;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
