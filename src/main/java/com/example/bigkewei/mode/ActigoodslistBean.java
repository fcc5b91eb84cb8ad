/*
 * Holds one activity goods entry as plain fields with get/set pairs. Nothing is computed or
 * checked, so every value reads back exactly as last stored, with Strings null and ints 0 until
 * set.
 */
package com.example.bigkewei.mode;

public class ActigoodslistBean {
	
	/**
	 * activityId, goodsId and actiGoodsId are three separate String ids, and setting one does not
	 * touch the others.
	 */
	private String activityId;
	private String goodsId;
	private String title;
	/**
	 * Prices are kept as text, so goingprice and oldprice must be parsed before any comparison or
	 * arithmetic.
	 */
	private String goingprice;
	/**
	 * pricetype and iscoupon are ints, so an unset value reads as 0 rather than null.
	 */
	private int pricetype;
	private String pic;
	private int iscoupon;
   
	private String actigoodstitle;
	private String actigoodsnum;
	private String url;
	private String actiGoodsId;
	private String oldprice;
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGoingprice() {
		return goingprice;
	}
	public void setGoingprice(String goingprice) {
		this.goingprice = goingprice;
	}
	
	public int getPricetype() {
		return pricetype;
	}
	public void setPricetype(int pricetype) {
		this.pricetype = pricetype;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getActigoodstitle() {
		return actigoodstitle;
	}
	public void setActigoodstitle(String actigoodstitle) {
		this.actigoodstitle = actigoodstitle;
	}
	public String getActigoodsnum() {
		return actigoodsnum;
	}
	public void setActigoodsnum(String actigoodsnum) {
		this.actigoodsnum = actigoodsnum;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getActiGoodsId() {
		return actiGoodsId;
	}
	public void setActiGoodsId(String actiGoodsId) {
		this.actiGoodsId = actiGoodsId;
	}
	public String getOldprice() {
		return oldprice;
	}
	public void setOldprice(String oldprice) {
		this.oldprice = oldprice;
	}
	public int getIscoupon() {
		return iscoupon;
	}
	public void setIscoupon(int iscoupon) {
		this.iscoupon = iscoupon;
	} 
	
	
   
}
