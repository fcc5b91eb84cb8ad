/*
 * Asks the server whether a room can be entered; the annotations bind the class to its endpoint
 * path and to EntryLiveRoomResponse as the reply type.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 能否进入直播间（人数上限）。
 */
@Action(action = "api/isAbleEntryLiveInfo.do")
@CorrespondingResponseEntity(correspondingResponseClass = EntryLiveRoomResponse.class)
public class EntryLiveRoomRequest extends BaseRequestEntity {

	/**
	 * The parameter key comes from the annotation, not from the field name.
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
