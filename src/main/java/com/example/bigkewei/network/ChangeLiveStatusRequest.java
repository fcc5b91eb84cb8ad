/*
 * Describes one request to api/liveChangeStatus.do carrying liveId and liveStatus under their
 * RequestParam keys, with ChangeLiveStatusResponse named as its reply class. Both fields start
 * null and are filled through the setters.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 改变直播状态（"0" 结束直播）。
 */
@Action(action = "api/liveChangeStatus.do")
@CorrespondingResponseEntity(correspondingResponseClass = ChangeLiveStatusResponse.class)
public class ChangeLiveStatusRequest extends BaseRequestEntity {

	@RequestParam(key = "liveId")
	private String liveId;

	/**
	 * Text, so pass "0" as a String, not the number 0.
	 */
	@RequestParam(key = "liveStatus")
	private String liveStatus;

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

}
