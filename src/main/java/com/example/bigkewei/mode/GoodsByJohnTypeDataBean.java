/*
 * Holds one goods of the kinds reply. The two prices are boxed Doubles, while every other value,
 * including stock and discount, is text.
 */
package com.example.bigkewei.mode;

/**
 * One goods of the home page kinds list (getgoodstype).
 */
public class GoodsByJohnTypeDataBean {
	private String goodsId;
	/**
	 * rdpType and activityEndTime are plain Strings; nothing here splits or parses them.
	 */
	private String rdpType;
	private String pic;
	private String title;
	private String depict;
	private String activityEndTime;
	private String discount;
	/**
	 * A boxed Double, so an absent price stays null. Unboxing it, as in double p = getNewPrice(),
	 * then throws NullPointerException, so check for null first.
	 */
	private Double newPrice;
	private Double price;
	private String stock;
	private String url;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getRdpType() {
		return rdpType;
	}

	public void setRdpType(String rdpType) {
		this.rdpType = rdpType;
	}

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

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
