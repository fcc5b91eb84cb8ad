/*
 * Request for the decorationJohnston action carrying decorationS and shopId, each tagged with a
 * key spelled exactly like its field.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/decorationJohnston.do")
@CorrespondingResponseEntity(correspondingResponseClass = DecorationJohnstonResponse.class)
public class DecorationJohnstonRequest extends BaseRequestEntity {

	/**
	 * Held as one String, so whatever structure decorationS carries must already be encoded by the
	 * caller before setDecorationS.
	 */
	@RequestParam(key = "decorationS")
	private String decorationS;
	
	@RequestParam(key = "shopId")
	private String shopId;

	public String getDecorationS() {
		return decorationS;
	}

	public void setDecorationS(String decorationS) {
		this.decorationS = decorationS;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	
	
}
