/*
 * Holds a stream's play type, id and status as Strings on a BaseResponseEntity subclass that
 * implements Serializable. None of its fields carry request annotations.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class StreamStatus extends BaseResponseEntity implements Serializable {
	
	/**
	 * These fields are non-static and non-transient, so standard Java serialization writes all
	 * three.
	 */
	private String playType;
	private String streamId;
	private String streamStatus;
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public void setStreamStatus(String streamStatus) {
		this.streamStatus = streamStatus;
	}
	public String getStreamId() {
		return streamId;
	}
	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}
	public String getPlayType() {
		return playType;
	}
	public String getStreamStatus() {
		return streamStatus;
	}
	
	
}
