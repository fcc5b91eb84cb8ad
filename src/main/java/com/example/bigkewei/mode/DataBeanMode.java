package com.example.bigkewei.mode;

/**
 * One goods of StoreGoodsMode.data. price and newPrice are numbers (formatted with DecimalFormat);
 * rdpType is a comma list of "0"/"1" flags such as "1,0,1"; activityEndTime is text and empty when
 * there is none.
 */
public class DataBeanMode {

	private String title;
	private String pic;
	private double price;
	private double newPrice;
	private String stock;
	private String rdpType;
	private String activityEndTime;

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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getRdpType() {
		return rdpType;
	}

	public void setRdpType(String rdpType) {
		this.rdpType = rdpType;
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
