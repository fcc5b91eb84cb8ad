/*
 * A mutable holder with no logic of its own: each private field is reached only through a matching
 * getter and setter that read or assign it directly, with no checks, conversions or defaults
 * beyond Java's. Most values are kept as strings, including ones named for times, ids and counts,
 * so any parsing falls to the caller. Besides the flat fields it carries two lists, one of
 * DataBeanMode and one of StoreVideoList, so one instance can hold nested records. No field
 * depends on another, and setting one never changes another.
 */
package com.example.bigkewei.mode;

import java.util.List;

public class StoreGoodsMode {

    private String name;
    /**
     * sum is text, not a number, so a caller must parse it before any arithmetic and must handle a
     * null or non-numeric value itself.
     */
    private String sum;
    private String ico;
    private String pic;
    private String imagetext;
    private String userName;
    private String userPicUrl;
    private String playbackStatus;
    private String playbackAddr;
    private String liveTitle;
    private String livepic;
    /**
     * liveUrl1 and liveUrl are independent fields, and writing one leaves the other as it was.
     */
    private String liveUrl1;
    private String typeName;
    private String liveTypeId;
    private String liveId;
    private String liveAddress;
    private String liveUrl;//直播地址
    private String liveMemo;
    private String liveStatus;
    /**
     * liveTime and startTime are plain strings with no format enforced here, so comparing or
     * ordering them as times needs parsing first.
     */
    private String liveTime;
    private String startTime;
    private String liveSubTitle;
    private String message;
    /**
     * The int fields id, max, livedelflag and page start at 0, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int id;
    private int max;
    /**
     * Starts false, and its getter is isStatus, the JavaBeans form for a boolean, so the property
     * name is status.
     */
    private boolean status;
    private int livedelflag;
    private int page;


    /**
     * Both lists are null until set, so callers should check for null before iterating.
     */
    private List<DataBeanMode> data;
    private List<StoreVideoList> johnstonVedioJsonList;


    /**
     * Returns the stored list or null with no copy made, so edits to the returned list change this
     * object's contents.
     */
    public List<StoreVideoList> getJohnstonVedioJsonList() {
        return johnstonVedioJsonList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter, and setData behaves the same way.
     */
    public void setJohnstonVedioJsonList(List<StoreVideoList> johnstonVedioJsonList) {
        this.johnstonVedioJsonList = johnstonVedioJsonList;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public String getPlaybackAddr() {
        return playbackAddr;
    }

    public void setPlaybackAddr(String playbackAddr) {
        this.playbackAddr = playbackAddr;
    }

    public int getLivedelflag() {
        return livedelflag;
    }

    public void setLivedelflag(int livedelflag) {
        this.livedelflag = livedelflag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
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

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPlaybackStatus() {
        return playbackStatus;
    }

    public void setPlaybackStatus(String playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    public String getLiveMemo() {
        return liveMemo;
    }

    public void setLiveMemo(String liveMemo) {
        this.liveMemo = liveMemo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLiveUrl1() {
        return liveUrl1;
    }

    public void setLiveUrl1(String liveUrl1) {
        this.liveUrl1 = liveUrl1;
    }


    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImagetext() {
        return imagetext;
    }

    public void setImagetext(String imagetext) {
        this.imagetext = imagetext;
    }

    public List<DataBeanMode> getData() {
        return data;
    }

    public void setData(List<DataBeanMode> data) {
        this.data = data;
    }


}
