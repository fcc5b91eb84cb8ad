/*
 * Names the member whose agents are wanted; the annotations bind it to its endpoint and to
 * QueryAgencyResponse as the reply class.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Asks for every agent below the member.
 */
@Action(action = "api/memberQueryDistri.do")
@CorrespondingResponseEntity(correspondingResponseClass = QueryAgencyResponse.class)
public class QueryAgencyRequest extends BaseRequestEntity {

	/**
	 * The only parameter; it stays null if never set.
	 */
	@RequestParam(key = "memberId")
	private String memberId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
