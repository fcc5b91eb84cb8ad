/*
 * Holds one goods of a goods list. Every value is a String with a plain getter and setter, so
 * prices, stock and flags are converted by the readers.
 */
package com.example.bigkewei.mode;

/**
 * One goods of a goods list (goods type grid, goods management). All values are text; goodsOrigin
 * "0" marks goods of the shop itself, and distriPrice/distriRate are empty while no distribution
 * rate is set.
 */
public class GoodsDataBean {

	private String goodsId;
	private String url;
	private String title;
	private String pic;
	/**
	 * price and newPrice are text here, unlike the double prices of DataBeanMode. Parse them
	 * before comparing or formatting them.
	 */
	private String price;
	private String newPrice;
	private String soldout;
	private String stock;
	/**
	 * Compare with equals("0"), because a String compared with == can differ even when the text
	 * matches.
	 */
	private String goodsOrigin;
	/**
	 * Empty until a distribution rate is set, so check for null and isEmpty before parsing either
	 * value, since parsing "" throws NumberFormatException.
	 */
	private String distriPrice;
	private String distriRate;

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

	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getSoldout() {
		return soldout;
	}

	public void setSoldout(String soldout) {
		this.soldout = soldout;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getDistriPrice() {
		return distriPrice;
	}

	public void setDistriPrice(String distriPrice) {
		this.distriPrice = distriPrice;
	}

	public String getDistriRate() {
		return distriRate;
	}

	public void setDistriRate(String distriRate) {
		this.distriRate = distriRate;
	}

}
