/*
 * Asks api/johnstonBasicInfor.do for a store's basic information, keyed by johnId, and pairs the
 * request with StoreDetailResponse. It holds a single String parameter.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/johnstonBasicInfor.do")
@CorrespondingResponseEntity(correspondingResponseClass = StoreDetailResponse.class)
public class StoreDetailRequest extends BaseRequestEntity {
	@RequestParam(key = "johnId")
	private String johnId;

	public String getJohnId() {
		return johnId;
	}

	public void setJohnId(String johnId) {
		this.johnId = johnId;
	}
	
}
