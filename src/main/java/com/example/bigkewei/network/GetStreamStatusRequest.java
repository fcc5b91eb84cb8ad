/*
 * Asks for the stream states of one room; the annotations bind it to its endpoint and reply class,
 * and the room id is its only parameter.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 直播间各推流（手机/摄像机）的状态。
 */
@Action(action = "api/getStreamStatus.do")
@CorrespondingResponseEntity(correspondingResponseClass = GetStreamStatusResponse.class)
public class GetStreamStatusRequest extends BaseRequestEntity {

	/**
	 * No default; if never set the field stays null.
	 */
	@RequestParam(key = "liveId")
	private String liveId;

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

}
