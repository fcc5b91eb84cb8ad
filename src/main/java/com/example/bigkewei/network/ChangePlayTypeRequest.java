/*
 * Request holding two values, liveId and playType, tagged for the changePlayType action, with
 * ChangePlayTypeResponse named as its reply type.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/changePlayType.do")
@CorrespondingResponseEntity(correspondingResponseClass = ChangePlayTypeResponse.class)
public class ChangePlayTypeRequest extends BaseRequestEntity {

	@RequestParam(key = "liveId")
	private String liveId;
	
	/**
	 * playType is kept as a plain String; the setter accepts any value, including null, without
	 * checking it.
	 */
	@RequestParam(key = "playType")
	private String playType;

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	
}
