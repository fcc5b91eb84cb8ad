/*
 * Stores one goods reply: a boolean status, a message and the goods entries under actigoodslist,
 * each returned unchanged by its getter.
 */
package com.example.bigkewei.mode;

import java.util.List;

/**
 * Reply of getLiveGoodsData: the goods shown in a live room.
 */
public class LiveGoods {

	private boolean status;
	private String message;
	/**
	 * Null until setActigoodslist runs; the getter hands back this same list object, so changes
	 * made through it reach every holder of this reply.
	 */
	private List<ActigoodslistBean> actigoodslist;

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

	public List<ActigoodslistBean> getActigoodslist() {
		return actigoodslist;
	}

	public void setActigoodslist(List<ActigoodslistBean> actigoodslist) {
		this.actigoodslist = actigoodslist;
	}

}
