package com.example.bigkewei.mode;

/**
 * One delivery time window offered on the send-kind screen; the first entry of the list also
 * carries the status and message of the reply.
 */
public class ChoseSendTime extends BaseMode {

	private String minTime;
	private String maxTime;

	public String getMinTime() {
		return minTime;
	}

	public void setMinTime(String minTime) {
		this.minTime = minTime;
	}

	public String getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}

}
