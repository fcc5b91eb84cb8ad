/*
 * Holds one logistics record: status and message strings, an id, freight and description text, and
 * an int secondDay.
 */
package com.example.bigkewei.mode;

public class LogisticsMode {
	private String logisticsId;
	private String freight;
	private String depict;
	private String message;
	private String status;
	private int secondDay;
	/**
	 * Returns secondDay boxed, so the result is never null and is 0 until a value is stored.
	 */
	public Integer getSecondDay() {
		return secondDay;
	}
	/**
	 * This overload stores into secondDay, and a null argument throws NullPointerException when
	 * unboxed.
	 */
	public void getSecondDay(Integer secondDay) {
		this.secondDay = secondDay;
	}
	public String getLogisticsId() {
		return logisticsId;
	}
	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getDepict() {
		return depict;
	}
	public void setDepict(String depict) {
		this.depict = depict;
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
	
	
}
