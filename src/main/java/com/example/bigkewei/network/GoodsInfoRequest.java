/*
 * Fetches one goods record by id; the annotations bind it to its endpoint and to GoodsInfoResponse
 * as the reply type.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 要编辑的商品的资料
 */
@Action(action = "api/goodsInfo.do")
@CorrespondingResponseEntity(correspondingResponseClass = GoodsInfoResponse.class)
public class GoodsInfoRequest extends BaseRequestEntity {

	/**
	 * The only parameter; with it unset the request names no goods.
	 */
	@RequestParam(key = "goodsId")
	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
