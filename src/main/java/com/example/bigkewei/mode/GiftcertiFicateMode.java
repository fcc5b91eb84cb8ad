/*
 * Carries a status, a message and a set of bonus and goods fields, all as Strings with get/set
 * pairs and no logic. It implements Serializable, so an instance can go through Java
 * serialization, and all of its own fields are Strings, which serialize directly.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

public class GiftcertiFicateMode implements Serializable{
	private String status;
	private String message;
	/**
	 * stdate and indate are unparsed text, and their date format is whatever the filler supplied,
	 * so parse them before comparing.
	 */
	private String stdate;
	private String indate;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIndate() {
		return indate;
	}
	public void setIndate(String indate) {
		this.indate = indate;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getStdate() {
		return stdate;
	}
	public void setStdate(String stdate) {
		this.stdate = stdate;
	}
	/**
	 * Fields are declared in two groups, before and after the first methods, and this order has no
	 * effect on behaviour.
	 */
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	private String bonusId;
	private String pic;
	/**
	 * couponPrice, cost, bonusPay and discount are all text. Convert them before any arithmetic,
	 * and expect null for any that was never set.
	 */
	private String couponPrice;
	private String cost;
	private String bonusPay;
	private String discount;
	/**
	 * isDisCost and criteriaType are Strings, not booleans or enums, so any flag value must be
	 * compared as text.
	 */
	private String isDisCost;
	private String criteriaType;
	private String goodsName;
	private String goodsTypeName;
	private String remark;
	private String criteria;

	public String getBonusId() {
		return bonusId;
	}
	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getCouponPrice() {
		return couponPrice;
	}
	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getBonusPay() {
		return bonusPay;
	}
	public void setBonusPay(String bonusPay) {
		this.bonusPay = bonusPay;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getIsDisCost() {
		return isDisCost;
	}
	public void setIsDisCost(String isDisCost) {
		this.isDisCost = isDisCost;
	}
	public String getCriteriaType() {
		return criteriaType;
	}
	public void setCriteriaType(String criteriaType) {
		this.criteriaType = criteriaType;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsTypeName() {
		return goodsTypeName;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCriteria() {
		return criteria;
	}
	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}
	
}
