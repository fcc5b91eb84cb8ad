/*
 * Asks for the room details of one member within one app; the annotations name the endpoint and
 * GetLiveCheckResponse as the reply class, and both identifiers go out as text under their
 * declared keys.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 主播的直播间信息。
 */
@Action(action = "api/getLiveCheck.do")
@CorrespondingResponseEntity(correspondingResponseClass = GetLiveCheckResponse.class)
public class GetLiveCheckRequest extends BaseRequestEntity {

	@RequestParam(key = "appId")
	private String appId;

	/**
	 * Held as a string, e.g. "1024", and stays null if never set.
	 */
	@RequestParam(key = "memberId")
	private String memberId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
