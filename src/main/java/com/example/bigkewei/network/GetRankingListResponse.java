/*
 * Wraps the ranking reply: a message, a success flag and the ranked entries in data, with no logic
 * beyond get and set.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to api/giftRankingList.do: the ranking, best first.
 */
public class GetRankingListResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	/**
	 * Left null until set; guard against a reply that carries no data.
	 */
	private List<GiftRankList> data;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public List<GiftRankList> getData() {
		return data;
	}

	public void setData(List<GiftRankList> data) {
		this.data = data;
	}
}
