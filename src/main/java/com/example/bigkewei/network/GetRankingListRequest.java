/*
 * Requests the gift ranking of one room; the annotations bind it to its endpoint and to
 * GetRankingListResponse, and every field is a text parameter sent under its declared key.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 直播间打赏排行：flag "1" 日榜，"2" 周榜，"3" 总榜。
 */
@Action(action = "api/giftRankingList.do")
@CorrespondingResponseEntity(correspondingResponseClass = GetRankingListResponse.class)
public class GetRankingListRequest extends BaseRequestEntity {

	@RequestParam(key = "liveId")
	private String liveId;

	@RequestParam(key = "appId")
	private String appId;

	/**
	 * Held as a string, so pass "1", "2" or "3", not an int; any other value is sent unchanged,
	 * since the setter does no checking.
	 */
	@RequestParam(key = "flag")
	private String flag;

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
