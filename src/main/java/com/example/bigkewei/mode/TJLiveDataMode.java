/*
 * Plain data holder of nineteen string fields, each with a getter and setter that return or assign
 * it directly, with no validation, parsing or defaults, so every field is null until set. It has
 * same-named fields for the live, playback and user values found in StoreGoodsMode, plus johnId
 * and playType. It has no numeric, boolean or list fields and neither extends nor references that
 * class.
 */
package com.example.bigkewei.mode;

//直播中推荐列表
public class TJLiveDataMode {

    /**
     * liveTime is free text with no date format checked, so sorting or comparing by time needs
     * parsing first.
     */
    private String liveTime;
    private String livepic;
    private String liveTitle;
    /**
     * liveUrl and liveUrl1 are stored independently, and setting one never fills in the other.
     */
    private String liveUrl;
    private String liveSubTitle;
    private String typeName;
    /**
     * johnId and playType have no same-named field in StoreGoodsMode, so copying values across
     * from that class leaves both null.
     */
    private String johnId;
    private String name;
    private String liveStatus;
    /**
     * playbackStatus and liveStatus are strings, so any state test is a string comparison, and a
     * null value must be handled before calling equals on it.
     */
    private String playbackStatus;
    private String playbackAddr;
    private String liveId;
    private String liveUrl1;
    private String liveAddress;
    private String liveTypeId;
    private String userPicUrl;
    private String liveMemo;
    private String userName;
    private String playType;

    public String getJohnId() {
        return johnId;
    }

    public void setJohnId(String johnId) {
        this.johnId = johnId;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveMemo() {
        return liveMemo;
    }

    public void setLiveMemo(String liveMemo) {
        this.liveMemo = liveMemo;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveSubTitle() {
        return liveSubTitle;
    }

    public void setLiveSubTitle(String liveSubTitle) {
        this.liveSubTitle = liveSubTitle;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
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

    public String getLivepic() {
        return livepic;
    }

    public void setLivepic(String livepic) {
        this.livepic = livepic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaybackAddr() {
        return playbackAddr;
    }

    public void setPlaybackAddr(String playbackAddr) {
        this.playbackAddr = playbackAddr;
    }

    public String getPlaybackStatus() {
        return playbackStatus;
    }

    public void setPlaybackStatus(String playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
