/*
 * Names the member whose direct agents are wanted; the annotations bind it to its endpoint and to
 * QueryOneAgencyResponse.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Asks for the member's own (direct) agents.
 */
@Action(action = "api/memberQueryMyDistri.do")
@CorrespondingResponseEntity(correspondingResponseClass = QueryOneAgencyResponse.class)
public class QueryOneAgencyRequest extends BaseRequestEntity {

	/**
	 * Sole parameter; the class differs from QueryAgencyRequest only in endpoint and reply class.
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
