/*
 * Pairs a member id with that member's pic text; both stay null until set, and neither setter
 * checks its argument.
 */
package com.example.bigkewei.mode;

/**
 * One member's avatar.
 */
public class MemberPicModeDataBean {

	private String memberId;
	private String pic;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
