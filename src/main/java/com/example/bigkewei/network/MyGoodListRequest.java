/*
 * Requests one page of a shop's goods, filtered by type and role; the annotations bind it to its
 * endpoint and to MyGoodListResponse. All five fields are text parameters sent under their
 * declared keys, with no checks in the setters.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 店铺的商品列表：type "1" 出售中，"2" 仓库中
 */
@Action(action = "api/myGoodsList.do")
@CorrespondingResponseEntity(correspondingResponseClass = MyGoodListResponse.class)
public class MyGoodListRequest extends BaseRequestEntity {

	/**
	 * max and page are text, e.g. "10" and "2"; pass numbers as strings.
	 */
	@RequestParam(key = "max")
	private String max;
	@RequestParam(key = "role")
	private String role;
	@RequestParam(key = "page")
	private String page;
	@RequestParam(key = "shopId")
	private String shopId;
	/**
	 * Stored as given; the setter does not limit it to "1" or "2".
	 */
	@RequestParam(key = "type")
	private String type;

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
