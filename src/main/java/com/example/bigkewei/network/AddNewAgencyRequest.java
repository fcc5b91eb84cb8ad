/*
 * Describes one request to api/memberAddAgent.do: each field carries a RequestParam key, and the
 * class annotations name the action and AddNewAgencyResponse as the reply class. All five fields
 * start null, so the caller fills them through the setters before the request is made.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Makes the phone's owner an agent below the member; noteCheck is the SMS code sent to that phone.
 */
@Action(action = "api/memberAddAgent.do")
@CorrespondingResponseEntity(correspondingResponseClass = AddNewAgencyResponse.class)
public class AddNewAgencyRequest extends BaseRequestEntity {

	/**
	 * The member the new agent goes under.
	 */
	@RequestParam(key = "memberId")
	private String memberId;

	@RequestParam(key = "memberName")
	private String memberName;

	@RequestParam(key = "mobile")
	private String mobile;

	/**
	 * Goes with mobile: the code is tied to the phone given there, not to the member's own.
	 */
	@RequestParam(key = "noteCheck")
	private String noteCheck;

	/**
	 * Stored as plain text in this object and returned unchanged by its getter.
	 */
	@RequestParam(key = "password")
	private String password;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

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

	public String getNoteCheck() {
		return noteCheck;
	}

	public void setNoteCheck(String noteCheck) {
		this.noteCheck = noteCheck;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
