/*
 * Holds delivery-method fields, receiver and order fields, money amounts, a result, status and
 * message trio, and a list of SureListInMode entries. All fields are private and are reached only
 * through getters and setters that assign or return them directly, without validation or
 * conversion. Amounts such as total, freight and invoiceBalance are kept as strings, while diff is
 * a boxed Float, so callers handle parsing and null checks.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;
import java.util.List;

public class SureListMode implements Serializable {
	/**
	 * Fixed serialization version id, which Java compares on deserialization; a stream written
	 * with a different value is rejected with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String logisticsId; // 配送方式Id
	private String logisticsType;// 配送方式
	private String logisticsTypeDepict;// 配送方式描述
	private String logisticsDepict;// 配送方式详细

	/**
	 * result, status and message are three separate strings, and none is derived from another
	 * here.
	 */
	private String result;
	private String status;// 返回码

	private String cartNum;// 购物车ID
	private String phoneNum;// 手机号
	private String siteId;// 地址ID
	private String ordersTitle;// 订单的标题
	private String receiptName;// 收货人
	private String receiptSite;// 详细地址

	private String ordersId;// 结算订单的ID
	private String ordersNum;// 结算订单的编号
	/**
	 * total, freight and invoiceBalance are text, so adding total to freight needs parsing first;
	 * for example "10.50" and "5" must become 10.50 and 5 before they sum to 15.50.
	 */
	private String total;// 订单总价
	private String freight;// 订单运费
	private String message;// 返回状态码
	private String invoiceBalance;//发票余额支付金额
	/**
	 * diff is a Float object, not a float, so it is null until set, and unboxing a null diff into
	 * a float throws NullPointerException.
	 */
	private Float diff;// 差价



	//商品列表
	private List<SureListInMode> list;

	public Float getDiff() {
		return diff;
	}

	public void setDiff(Float diff) {
		this.diff = diff;
	}

	public String getInvoiceBalance() {
		return invoiceBalance;
	}

	public void setInvoiceBalance(String invoiceBalance) {
		this.invoiceBalance = invoiceBalance;
	}

	public String getLogisticsId() {
		return logisticsId;
	}

	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}

	public String getLogisticsType() {
		return logisticsType;
	}

	public void setLogisticsType(String logisticsType) {
		this.logisticsType = logisticsType;
	}

	public String getLogisticsTypeDepict() {
		return logisticsTypeDepict;
	}

	public void setLogisticsTypeDepict(String logisticsTypeDepict) {
		this.logisticsTypeDepict = logisticsTypeDepict;
	}

	public String getLogisticsDepict() {
		return logisticsDepict;
	}

	public void setLogisticsDepict(String logisticsDepict) {
		this.logisticsDepict = logisticsDepict;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getOrdersTitle() {
		return ordersTitle;
	}

	public void setOrdersTitle(String ordersTitle) {
		this.ordersTitle = ordersTitle;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getCartNum() {
		return cartNum;
	}

	public void setCartNum(String cartNum) {
		this.cartNum = cartNum;
	}

	public String getOrdersNum() {
		return ordersNum;
	}

	public void setOrdersNum(String ordersNum) {
		this.ordersNum = ordersNum;
	}

	public List<SureListInMode> getList() {
		return list;
	}

	/**
	 * Keeps the given list reference rather than a copy, so the caller and this object share one
	 * list.
	 */
	public void setList(List<SureListInMode> list) {
		this.list = list;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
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

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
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

	public String getOrdersId() {
		return ordersId;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
}
