/*
 * Serializable reply for a gift order submission, carrying message and status plus the order
 * number, gift order id and pay amount.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class GiftOrderSubmitResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	/**
	 * ordersNum and giftOrdersId are kept as two separate Strings.
	 */
	private String ordersNum;
	private String giftOrdersId;
	/**
	 * payAmount is a primitive int, unlike the string amounts in the other records, and reads as 0
	 * if never set.
	 */
	private int payAmount;

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	
	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setOrdersNum(String ordersNum) {
		this.ordersNum = ordersNum;
	}

	public void setGiftOrdersId(String giftOrdersId) {
		this.giftOrdersId = giftOrdersId;
	}

	public int getPayAmount() {
     return payAmount;
 }
 
 public String getMessage() {
     return message;
 }
 

 public boolean isStatus() {
     return status;
 }
 

 public String getOrdersNum() {
     return ordersNum;
 }
 

 public String getGiftOrdersId() {
     return giftOrdersId;
 }

}
