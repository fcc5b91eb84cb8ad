/*
 * Holds one goods entry with id, url, pic and two prices, all as text and kept exactly as set.
 */
package com.example.bigkewei.mode;

/**
 * One goods of XSQG_Mode.list. Prices are text, shown as they come.
 */
public class XSQG_List_Mode {

	private String goodsId;
	private String url;
	private String pic;
	private String oldprice;
	/**
	 * Both prices are text; comparing them needs parsing, e.g. oldprice "99" and goingprice "59"
	 * give a saving of 40.
	 */
	private String goingprice;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getOldprice() {
		return oldprice;
	}

	public void setOldprice(String oldprice) {
		this.oldprice = oldprice;
	}

	public String getGoingprice() {
		return goingprice;
	}

	public void setGoingprice(String goingprice) {
		this.goingprice = goingprice;
	}

}
