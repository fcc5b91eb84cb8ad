/*
 * Describes one live item as fourteen fields, twelve Strings and two ints, with get/set pairs and
 * no logic. Values are stored and returned unchanged, with Strings null and ints 0 until set.
 */
package com.example.bigkewei.mode;


public class LiveItemDataBean {
	/**
	 * liveStatus is an int with no named constants here, so its allowed values come from whoever
	 * fills the bean, and an unset value reads as 0.
	 */
	private int liveStatus;
	/**
	 * liveAddress, liveUrl, liveUrl1 and playbackAddr are four separate address strings, and none
	 * falls back to another when null.
	 */
	private String liveAddress;
	private String liveTime;
	private String liveSubTitle;
	/**
	 * liveId is a String while johnId is an int, so the first compares by text equality and the
	 * second numerically.
	 */
	private String liveId;
	private String userName;
	private String liveUrl;
	private String liveUrl1;
	private String liveTitle;
	/**
	 * livepic uses a lowercase p, unlike userPicUrl, and its accessors are getLivepic and
	 * setLivepic.
	 */
	private String livepic;
	private String liveMemo;
	private String userPicUrl;
	private String playbackAddr;
	private int johnId;
	
	
	public int getJohnId() {
		return johnId;
	}
	public void setJohnId(int johnId) {
		this.johnId = johnId;
	}
	public String getPlaybackAddr() {
		return playbackAddr;
	}
	public void setPlaybackAddr(String playbackAddr) {
		this.playbackAddr = playbackAddr;
	}
	public String getUserPicUrl() {
		return userPicUrl;
	}
	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}
	public int getLiveStatus() {
		return liveStatus;
	}
	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}
	public String getLiveAddress() {
		return liveAddress;
	}
	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
	public String getLiveSubTitle() {
		return liveSubTitle;
	}
	public void setLiveSubTitle(String liveSubTitle) {
		this.liveSubTitle = liveSubTitle;
	}
	public String getLiveId() {
		return liveId;
	}
	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getLiveUrl() {
		return liveUrl;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public String getLiveUrl1() {
		return liveUrl1;
	}
	public void setLiveUrl1(String liveUrl1) {
		this.liveUrl1 = liveUrl1;
	}
	public String getLiveTitle() {
		return liveTitle;
	}
	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}
	public String getLivepic() {
		return livepic;
	}
	public void setLivepic(String livepic) {
		this.livepic = livepic;
	}
	public String getLiveMemo() {
		return liveMemo;
	}
	public void setLiveMemo(String liveMemo) {
		this.liveMemo = liveMemo;
	}
	
	
	
}
