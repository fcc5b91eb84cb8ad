/*
 * Serializable holder for the reply to a live check, mixing a status and message with the live
 * session's check state, titles, picture, URLs, play type, category, timing, owning member and
 * addresses. It holds only plain fields with one setter and one getter each and does no
 * conversion, so every value comes back exactly as set.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class GetLiveCheckResponse extends BaseResponseEntity implements
		Serializable {

	/**
	 * message and status sit alongside checkStatus and liveStatus; the two int fields are separate
	 * values, and none of these is derived from another.
	 */
	private String message;
	private boolean status;
	/**
	 * Left at 0 when never set, since it is a primitive int; the same holds for liveStatus, while
	 * status defaults to false.
	 */
	private int checkStatus;
	private String joinId;
	private String liveId;
	private String liveSubTitle;
	private String liveTitle;
	private String livepic;
	/**
	 * liveUrl, liveUrl1 and playbackAddr are three independent String fields; nothing here picks
	 * one over the others.
	 */
	private String liveUrl;
	private String liveMemo;
	private String playType;
	private String type;
	
	/**
	 * Set and read only through setLiveUrl1 and getLiveUrl1, apart from liveUrl.
	 */
	private String liveUrl1;
	
	private int liveStatus;
	private String liveTypeId;
	private String name;
	private String pic;
	private String typeName;
	/**
	 * liveTime is kept as a String with no date parsing, so its format is whatever was stored.
	 */
	private String liveTime;
	private String memberId;
	private String memberName;	
	private String playbackAddr;
	private String liveAddress;


	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setJoinId(String joinId) {
		this.joinId = joinId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setLiveMemo(String liveMemo) {
		this.liveMemo = liveMemo;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setLiveSubTitle(String liveSubTitle) {
		this.liveSubTitle = liveSubTitle;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setLiveTypeId(String liveTypeId) {
		this.liveTypeId = liveTypeId;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setLiveUrl1(String liveUrl1) {
		this.liveUrl1 = liveUrl1;
	}

	public void setLivepic(String livepic) {
		this.livepic = livepic;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setPlaybackAddr(String playbackAddr) {
		this.playbackAddr = playbackAddr;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getJoinId() {
		return joinId;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getLiveAddress() {
		return liveAddress;
	}

	public String getLiveMemo() {
		return liveMemo;
	}

	public int getLiveStatus() {
		return liveStatus;
	}

	public String getLiveSubTitle() {
		return liveSubTitle;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getLiveTypeId() {
		return liveTypeId;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getLiveUrl1() {
		return liveUrl1;
	}

	public String getLivepic() {
		return livepic;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPlayType() {
		return playType;
	}

	public String getPlaybackAddr() {
		return playbackAddr;
	}

	/**
	 * The boolean getter uses the is-prefix form, so the bean property reads as status.
	 */
	public boolean isStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	/**
	 * String fields that were never set return null, so callers should check before using them.
	 */
	public String getTypeName() {
		return typeName;
	}

}
