/*
 * Holds one response with a status, a message and integral, bonus and shop fields, all as Strings
 * with plain accessors. No value is derived or validated, so each getter returns exactly what was
 * last set, or null.
 */
package com.example.bigkewei.mode;

public class IntegralShoppingMode {
	
	private String status;
	private String message;
	private String title;
	/**
	 * userIntegral and userInte are independent fields, as are buyingIntegral and buyingInte, so
	 * setting one of a pair leaves the other unchanged.
	 */
	private String userIntegral;
	private String buyingIntegral;
	private String bonusPic;
	private String buyingInte;
	private String bonusTypeId;
	private String inteshopId;
	/**
	 * inteshopData is a single String, and any structure inside it is not parsed here.
	 */
	private String inteshopData;
	/**
	 * cost is text and needs parsing before arithmetic.
	 */
	private String cost;
	private String indate;
	private String userInte;
	
	
	public String getUserInte() {
		return userInte;
	}
	public void setUserInte(String userInte) {
		this.userInte = userInte;
	}
	public String getIndate() {
		return indate;
	}
	public void setIndate(String indate) {
		this.indate = indate;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getInteshopData() {
		return inteshopData;
	}
	public void setInteshopData(String inteshopData) {
		this.inteshopData = inteshopData;
	}	public String getInteshopId() {
		return inteshopId;
	}
	public void setInteshopId(String inteshopId) {
		this.inteshopId = inteshopId;
	}
	public String getBonusTypeId() {
		return bonusTypeId;
	}
	public void setBonusTypeId(String bonusTypeId) {
		this.bonusTypeId = bonusTypeId;
	}
	public String getBuyingInte() {
		return buyingInte;
	}
	public void setBuyingInte(String buyingInte) {
		this.buyingInte = buyingInte;
	}
	public String getBonusPic() {
		return bonusPic;
	}
	public void setBonusPic(String bonusPic) {
		this.bonusPic = bonusPic;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUserIntegral() {
		return userIntegral;
	}
	public void setUserIntegral(String userIntegral) {
		this.userIntegral = userIntegral;
	}
	public String getBuyingIntegral() {
		return buyingIntegral;
	}
	public void setBuyingIntegral(String buyingIntegral) {
		this.buyingIntegral = buyingIntegral;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
