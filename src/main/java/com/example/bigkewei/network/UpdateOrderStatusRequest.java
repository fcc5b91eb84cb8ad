/*
 * Sends an order-state change to api/upadateOrdersState.do, with the path spelled exactly as the
 * server expects, and pairs it with UpdateOrderStatusResponse. It carries four String parameters:
 * a flag, the order id, the app id and the member id. All of them stay null until they are set.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 
 * @Description 修改订单状态请求
 */
@Action(action = "api/upadateOrdersState.do")
@CorrespondingResponseEntity(correspondingResponseClass = UpdateOrderStatusResponse.class)
public class UpdateOrderStatusRequest extends BaseRequestEntity {

	/**
	 * The flag is passed through as text, and no set of allowed values is enforced here.
	 */
	@RequestParam(key = "flag")
	private String flag;
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@RequestParam(key = "ordersId")
	private String ordersId;

	public String getOrdersId() {
		return ordersId;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
	
	@RequestParam(key = "appId")
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}


	/**
	 * The memberId field is set independently of ordersId, and nothing here checks that the member
	 * owns the order.
	 */
	@RequestParam(key = "memberId")
	private String memberId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
}
