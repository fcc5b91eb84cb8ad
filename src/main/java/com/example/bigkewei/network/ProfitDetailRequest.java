/*
 * Names the member and app whose profit details are wanted; the annotations bind it to its
 * endpoint and to ProfitDetailResponse, and both ids go out as text under their declared keys.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Asks for the member's profit details.
 */
@Action(action = "api/memberProfitDetails.do")
@CorrespondingResponseEntity(correspondingResponseClass = ProfitDetailResponse.class)
public class ProfitDetailRequest extends BaseRequestEntity {

	@RequestParam(key = "memberId")
	private String memberId;

	/**
	 * Unset ids stay null; the setters store any string unchanged.
	 */
	@RequestParam(key = "appId")
	private String appId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
