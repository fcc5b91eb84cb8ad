/*
 * Holds one entry with an activity id, a picture, a goods name, two prices, stock and four
 * time-part strings, each with a plain getter and setter.
 */
package com.example.bigkewei.mode;


public class Quickly_Buy_Mode {
	private String activityId;
	private String pic;	
	private String goodsName;
	/**
	 * oldPrice and newPrice are text, so parse both before comparing them or computing a
	 * difference.
	 */
	private String oldPrice;
	private String newPrice;
	/**
	 * stock is a String, so an out-of-stock check needs parsing rather than a numeric test.
	 */
	private String stock;
	/**
	 * dayNum, hourNum, minuteNum and secondNum are independent. Nothing here carries over or
	 * normalises them, so a value such as 75 minutes stays as given.
	 */
	private String dayNum;
	private String hourNum;
	private String minuteNum;
	private String secondNum;

	
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getDayNum() {
		return dayNum;
	}

	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSecondNum() {
		return secondNum;
	}

	public void setSecondNum(String secondNum) {
		this.secondNum = secondNum;
	}

	public String getHourNum() {
		return hourNum;
	}

	public void setHourNum(String hourNum) {
		this.hourNum = hourNum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getMinuteNum() {
		return minuteNum;
	}

	public void setMinuteNum(String minuteNum) {
		this.minuteNum = minuteNum;
	}

}
