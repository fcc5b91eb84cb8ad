/*
 * Requests one page of gifts for an app; the annotations tie it to its endpoint and to
 * GetGiftListResponse, and each field is sent under its declared key.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 直播间礼物列表。
 */
@Action(action = "api/giftList.do")
@CorrespondingResponseEntity(correspondingResponseClass = GetGiftListResponse.class)
public class GetGiftListRequest extends BaseRequestEntity {

	@RequestParam(key = "appId")
	private String appId;

	/**
	 * Page size and page number travel as text, so callers pass numbers as strings, e.g. max "20"
	 * with page "1".
	 */
	@RequestParam(key = "max")
	private String max;

	@RequestParam(key = "page")
	private String page;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

}
