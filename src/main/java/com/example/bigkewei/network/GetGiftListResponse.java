/*
 * Holds the gift list reply: the usual flag and message plus the gifts in data.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to api/giftList.do: the gifts.
 */
public class GetGiftListResponse extends BaseResponseEntity implements Serializable {

	private boolean status;
	private String message;
	/**
	 * Not initialised, so getData returns null until setData runs; check for null before
	 * iterating.
	 */
	private List<GiftList> data;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<GiftList> getData() {
		return data;
	}

	public void setData(List<GiftList> data) {
		this.data = data;
	}

}
