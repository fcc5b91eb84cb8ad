/*
 * Builds a gift order submission: who sends (app and member), what (gift and count), to which
 * room, and how it is paid; the annotations bind it to its endpoint and to
 * GiftOrderSubmitResponse. Every field is a text parameter sent under its declared key, with no
 * checks in the setters.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 提交礼物订单
 */
@Action(action = "api/giftOrdersSubmit.do")
@CorrespondingResponseEntity(correspondingResponseClass = GiftOrderSubmitResponse.class)
public class GiftOrderSubmitRequest extends BaseRequestEntity {

	/**
	 * 应用id
	 */
	@RequestParam(key = "appId")
	private String appId;

	/**
	 * 会员id
	 */
	@RequestParam(key = "memberId")
	private String memberId;

	/**
	 * 礼物id
	 */
	@RequestParam(key = "giftId")
	private String giftId;

	/**
	 * 礼物数量
	 */
	@RequestParam(key = "giftNum")
	private String giftNum;

	/**
	 * 直播id
	 */
	@RequestParam(key = "liveId")
	private String liveId;

	/**
	 * 支付方式（1、支付宝，2、微信）
	 */
	@RequestParam(key = "payWay")
	private String payWay;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	/**
	 * The count is text, e.g. "3" for three gifts, so convert it before any arithmetic.
	 */
	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	/**
	 * The setter stores any string as given; nothing here limits it to the two listed values.
	 */
	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
}
