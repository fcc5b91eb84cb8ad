/*
 * Holds one order's details: ids, receipt contact, timing, state, price and payment strings,
 * invoice text, a status and message, and a list of OrderListDetailNextMode entries. Every member
 * is a plain getter or setter with no parsing or checks, so each value reads back as stored, and
 * the Strings and the list are null until set. setMode keeps the caller's reference, so edits to
 * that list show through getMode.
 */
package com.example.bigkewei.mode;

import java.util.List;

public class OrderListDetailMode {
	/**
	 * ordersId and ordersNum are distinct fields, and setting one never fills the other.
	 */
	private String ordersId;
	private String ordersNum;
	private String receiptName;
	private String receiptSite;
	private String phoneNum;
	private String addTime;
	/**
	 * ordersState and backState are free text with no constants here, so compare them as Strings.
	 */
	private String ordersState;
	private String title;
	/**
	 * totalPrice, payMoney, boundsPay and freight are text. No code here checks that they add up,
	 * so any sum must be parsed and computed by the caller.
	 */
	private String totalPrice;
	private String payMoney;
	private String boundsPay;
	private String freight;
	private String sendtime;

	/**
	 * payWay, isTakeOrder and logisticsType are Strings, not enums or booleans, so flag checks
	 * must compare text.
	 */
	private String payWay;
	
	private String bonusId;
	private String isTakeOrder;
	private String logisticsType;
	
	private String siteId;
	
	private String backState;
	
	/**
	 * result is a separate field from status and message, and nothing ties the three together.
	 */
	private String result;
	private String invoiceTitle;
	private String invoiceContent;
	
	/**
	 * ordersTitle differs from title, and each has its own accessors; setOrdersTitle sits further
	 * down, after setSiteId.
	 */
	private String ordersTitle;
	
	private String message;
	private String status;
	/**
	 * mode is null, not empty, until setMode is called, so check it before iterating.
	 */
	private List<OrderListDetailNextMode> mode;

	
	public String getIsTakeOrder() {
		return isTakeOrder;
	}
	public void setIsTakeOrder(String isTakeOrder) {
		this.isTakeOrder = isTakeOrder;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBackState() {
		return backState;
	}
	public void setBackState(String backState) {
		this.backState = backState;
	}
	public String getOrdersTitle() {
		return ordersTitle;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public String getInvoiceContent() {
		return invoiceContent;
	}
	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}
	public String getBonusId() {
		return bonusId;
	}
	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public void setOrdersTitle(String ordersTitle) {
		this.ordersTitle = ordersTitle;
	}
	public List<OrderListDetailNextMode> getMode() {
		return mode;
	}
	public void setMode(List<OrderListDetailNextMode> mode) {
		this.mode = mode;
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
	
	public String getLogisticsType() {
		return logisticsType;
	}
	public void setLogisticsType(String logisticsType) {
		this.logisticsType = logisticsType;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	public String getReceiptName() {
		return receiptName;
	}
	public void setReceiptName(String receiptName) {
		this.receiptName = receiptName;
	}
	public String getReceiptSite() {
		return receiptSite;
	}
	public void setReceiptSite(String receiptSite) {
		this.receiptSite = receiptSite;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getOrdersId() {
		return ordersId;
	}
	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
	public String getOrdersNum() {
		return ordersNum;
	}
	public void setOrdersNum(String ordersNum) {
		this.ordersNum = ordersNum;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public String getBoundsPay() {
		return boundsPay;
	}
	public void setBoundsPay(String boundsPay) {
		this.boundsPay = boundsPay;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getSendtime() {
		return sendtime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getOrdersState() {
		return ordersState;
	}
	public void setOrdersState(String ordersState) {
		this.ordersState = ordersState;
	}
	
	
}
