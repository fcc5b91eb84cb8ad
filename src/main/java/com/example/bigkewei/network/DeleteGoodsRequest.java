/*
 * Request for the deleteGoods action naming the goods by goodsId plus a role value, with
 * DeleteGoodsResponse as its paired reply class.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/deleteGoods.do")
@CorrespondingResponseEntity(correspondingResponseClass = DeleteGoodsResponse.class)
public class DeleteGoodsRequest extends BaseRequestEntity{
	
	@RequestParam(key = "goodsId")
	private String goodsId;
	
	/**
	 * role is free text here; the class holds no list of allowed roles and checks nothing.
	 */
	@RequestParam(key = "role")
	private String role;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	
}
