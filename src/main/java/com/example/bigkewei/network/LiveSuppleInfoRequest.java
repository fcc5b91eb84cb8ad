/*
 * Request for the liveSuppleInfo action carrying nine values that describe a live session: app and
 * live ids, type id, address, time, picture, title, subtitle and memo. Every field has an
 * @RequestParam key spelled like the field, and the class does not override getFormEntity, so
 * unlike the certification request it builds no multipart form of its own.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/liveSuppleInfo.do")
@CorrespondingResponseEntity(correspondingResponseClass = LiveSuppleInfoResponse.class)
public class LiveSuppleInfoRequest extends BaseRequestEntity{

	@RequestParam(key = "appId")
	private String appId;
	
	@RequestParam(key = "liveId")
	private String liveId;
	
	@RequestParam(key = "liveTypeId")
	private String liveTypeId;
	
	@RequestParam(key = "liveAddress")
	private String liveAddress;
	
	/**
	 * liveTime is held as a String with no format check, so the caller decides its layout.
	 */
	@RequestParam(key = "liveTime")
	private String liveTime;
	
	/**
	 * livepic is a String rather than a Bitmap, so the picture must already be in text form when
	 * it is set.
	 */
	@RequestParam(key = "livepic")
	private String livepic;
	
	@RequestParam(key = "liveTitle")
	private String liveTitle;
	
	@RequestParam(key = "liveSubTitle")
	private String liveSubTitle;
	
	/**
	 * Nothing here limits the lengths of the title, subtitle or memo texts.
	 */
	@RequestParam(key = "liveMemo")
	private String liveMemo;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveTypeId() {
		return liveTypeId;
	}

	public void setLiveTypeId(String liveTypeId) {
		this.liveTypeId = liveTypeId;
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

	public String getLivepic() {
		return livepic;
	}

	public void setLivepic(String livepic) {
		this.livepic = livepic;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveSubTitle() {
		return liveSubTitle;
	}

	public void setLiveSubTitle(String liveSubTitle) {
		this.liveSubTitle = liveSubTitle;
	}

	public String getLiveMemo() {
		return liveMemo;
	}

	public void setLiveMemo(String liveMemo) {
		this.liveMemo = liveMemo;
	}

	
	
	
}
