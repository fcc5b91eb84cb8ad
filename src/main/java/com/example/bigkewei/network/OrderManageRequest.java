/*
 * Request for the johnstonOrdersList action with max, page, johnId, appId and ordersStateAdmin,
 * paired with OrderManageResponse.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/johnstonOrdersList.do")
@CorrespondingResponseEntity(correspondingResponseClass = OrderManageResponse.class)
public class OrderManageRequest extends BaseRequestEntity{

	/**
	 * max and page are Strings, so numbers must be turned into text by the caller; a value like
	 * "10" is stored as is, and an unset one stays null.
	 */
	@RequestParam(key = "max")
	private String max;
	
	@RequestParam(key = "page")
	private String page;
	
	@RequestParam(key = "johnId")
	private String johnId;
	
	@RequestParam(key = "appId")
	private String appId;
	
	/**
	 * ordersStateAdmin carries whatever state value the caller sets; the class defines no allowed
	 * set.
	 */
	@RequestParam(key = "ordersStateAdmin")
	private String ordersStateAdmin;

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

	public String getJohnId() {
		return johnId;
	}

	public void setJohnId(String johnId) {
		this.johnId = johnId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOrdersStateAdmin() {
		return ordersStateAdmin;
	}

	public void setOrdersStateAdmin(String ordersStateAdmin) {
		this.ordersStateAdmin = ordersStateAdmin;
	}

	
	
	
}
