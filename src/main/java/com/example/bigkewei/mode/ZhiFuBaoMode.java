/*
 * Holds payment order data as text, namely sign, out_trade_no, subject, body, total_fee and
 * notify_url, along with the inherited status and message.
 */
package com.example.bigkewei.mode;

/**
 * 支付宝支付数据：服务端返回的订单签名与订单信息
 */
public class ZhiFuBaoMode extends BaseMode {
	private String sign;
	private String out_trade_no;
	private String subject;
	private String body;
	/**
	 * Text that is never parsed or rounded here, so its exact digits pass through unchanged:
	 * "0.01" stays "0.01" rather than becoming a double.
	 */
	private String total_fee;
	private String notify_url;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
}
