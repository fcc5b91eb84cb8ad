/*
 * Sends a product's distribution price and distribution rate to api/goodsSetUpRate.do, and pairs
 * the request with SetRateResponse. It holds three String parameters that are set through plain
 * setters.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/goodsSetUpRate.do")
@CorrespondingResponseEntity(correspondingResponseClass = SetRateResponse.class)
public class SetRateRequest extends BaseRequestEntity {

	/**
	 * 商品id
	 */
	@RequestParam(key = "goodsId")
	private String goodsId;
	/**
	 * 分销价
	 */
	@RequestParam(key = "distriPrice")
	private String distriPrice;
	/**
	 * 分销比例
	 */
	@RequestParam(key = "distriRate")
	private String distriRate;
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getDistriPrice() {
		return distriPrice;
	}
	/**
	 * The distribution price and rate are stored independently, and neither is derived from or
	 * checked against the other.
	 */
	public void setDistriPrice(String distriPrice) {
		this.distriPrice = distriPrice;
	}
	public String getDistriRate() {
		return distriRate;
	}
	public void setDistriRate(String distriRate) {
		this.distriRate = distriRate;
	}
	

	
}
