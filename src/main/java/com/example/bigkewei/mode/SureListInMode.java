/*
 * Holds one goods line for display: picture, title, price and count, all stored as text and
 * returned unchanged.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

/**
 * One goods line of SureListMode.list. Serializable because SureListMode is.
 */
public class SureListInMode implements Serializable {

	/**
	 * A fixed value keeps serialized copies readable across compatible changes; every field is a
	 * String, so all of them serialize with no further code.
	 */
	private static final long serialVersionUID = 1L;

	private String pic;
	private String title;
	/**
	 * Text, so a line total needs parsing: price "3.00" with goodsNum "2" gives 6.0.
	 */
	private String price;
	private String goodsNum;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

}
