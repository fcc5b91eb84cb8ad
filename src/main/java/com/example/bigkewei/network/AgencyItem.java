/*
 * Holds one agent's name, mobile and level as text; all three fields are Strings, so the
 * Serializable marker needs no extra code, and with no serialVersionUID the runtime computes one
 * from the class shape.
 */
package com.example.bigkewei.network;

import java.io.Serializable;

/**
 * One agent in the lists of api/memberQueryDistri.do and api/memberQueryMyDistri.do.
 */
public class AgencyItem implements Serializable {

	private String memberName;
	private String mobile;
	/**
	 * Text, so ordering agents by it as a string puts "10" before "2".
	 */
	private String level;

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
