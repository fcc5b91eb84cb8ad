/*
 * Moves one goods item onto or off the shelf; the annotations bind it to its endpoint and to
 * OnOrUnShelveResponse, and all three fields are text parameters under their declared keys.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 商品上架或下架
 */
@Action(action = "api/onOrUnShelve.do")
@CorrespondingResponseEntity(correspondingResponseClass = OnOrUnShelveResponse.class)
public class OnOrUnShelveRequest extends BaseRequestEntity {

	@RequestParam(key = "goodsId")
	private String goodsId;
	/**
	 * The direction is a string; nothing here fixes its values, so send exactly what the server
	 * expects.
	 */
	@RequestParam(key = "shelf")
	private String shelf;
	@RequestParam(key = "role")
	private String role;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getShelf() {
		return shelf;
	}

	public void setShelf(String shelf) {
		this.shelf = shelf;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
