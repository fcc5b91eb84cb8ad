/*
 * Holds one order goods line with id, link, title, picture, price, count and comment state, each a
 * String stored and returned as given.
 */
package com.example.bigkewei.mode;

/**
 * One goods line of an order (OrderListDetailMode.mode). All values are text; isComments is the
 * comment state of the line.
 */
public class OrderListDetailNextMode {

	private String goodsId;
	private String url;
	private String title;
	private String pic;
	/**
	 * price and goodsNum are text, so a line total needs both parsed first; for example "12.50"
	 * and "2" give 25.0, and non-numeric text makes the parse throw.
	 */
	private String price;
	private String goodsNum;
	/**
	 * No default is set, so a line read before setIsComments is called holds null here.
	 */
	private String isComments;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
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

	public String getIsComments() {
		return isComments;
	}

	public void setIsComments(String isComments) {
		this.isComments = isComments;
	}

}
