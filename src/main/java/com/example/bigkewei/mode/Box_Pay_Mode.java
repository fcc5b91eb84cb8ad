/*
 * Holds one box-pay goods entry. Every field is a String with a getter and a setter, and nothing
 * is checked or converted.
 */
package com.example.bigkewei.mode;

/**
 * One goods of the box-pay section of the first page. Prices are text, shown as they come.
 */
public class Box_Pay_Mode {

	private String goodsId;
	private String url;
	private String title;
	private String pic;
	/**
	 * newPrice and oldPrice stay as text, so a value such as "12.50" is shown as received and
	 * never parsed.
	 */
	private String newPrice;
	private String oldPrice;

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

	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

}
