/*
 * Serializable holder for an order submission's amounts, ids, status text and version, with all
 * private fields exposed through direct getters and setters that do no checks. Every amount except
 * diff is a string. Nothing here relates payTotal, payTotals, total, freight or dec to one
 * another, so any sum or difference is computed by the caller.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

public class ordersubmitMode implements Serializable {
	/**
	 * Explicit serialization id; keeping it at 1L lets streams written by this class be read back
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String payTotals;// 实际需要支付的金额
	private String message;// 状态信息
	private String status;// 状态信息

	private String ordersId;// 订单ID
	private String ordersNum;// 订单编号
	private String total;// 总计
	/**
	 * payTotal and payTotals are two separate fields, and setting one leaves the other unchanged.
	 */
	private String payTotal;// 需要支付的金额
	/**
	 * Boxed Float, null until set, so unboxing it to a float before it has been set throws
	 * NullPointerException.
	 */
	private Float diff;// 差价
	private String dec;// 需要支付的优惠金额
	private String cartNum;// 购物车数量
	private String freight;// 运费
	private String bonusPay;// 量米余额
	private String invoiceBalance;// 发票余额
	private String version;
	public String getInvoiceBalance() {
		return invoiceBalance;
	}
	public void setInvoiceBalance(String invoiceBalance) {
		this.invoiceBalance = invoiceBalance;
	}
	public String getPayTotals() {
		return payTotals;
	}

	public void setPayTotals(String payTotals) {
		this.payTotals = payTotals;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Float getDiff() {
		return diff;
	}

	public void setDiff(Float diff) {
		this.diff = diff;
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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPayTotal() {
		return payTotal;
	}

	public void setPayTotal(String payTotal) {
		this.payTotal = payTotal;
	}

	public String getCartNum() {
		return cartNum;
	}

	public void setCartNum(String cartNum) {
		this.cartNum = cartNum;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getBonusPay() {
		return bonusPay;
	}

	public void setBonusPay(String bonusPay) {
		this.bonusPay = bonusPay;
	}
	public String getDec() {
		return dec;
	}
	public void setDec(String dec) {
		this.dec = dec;
	}

}
