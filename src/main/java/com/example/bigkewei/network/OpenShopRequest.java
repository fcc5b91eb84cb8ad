/*
 * Request for the freeCreateJohnston action gathering the member id, banner and logo pictures,
 * johnstonCid, description, name and appId, with OpenShopResponse as its reply type. The fields
 * are plain Strings set one by one; none is required by the class itself, so any left unset stays
 * null.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/freeCreateJohnston.do")
@CorrespondingResponseEntity(correspondingResponseClass = OpenShopResponse.class)
public class OpenShopRequest extends BaseRequestEntity{

	@RequestParam(key = "memberId")
	private String memberId;
	
	/**
	 * bannerPic and logoPic hold text, not image data, so images must be in string form before
	 * setBannerPic or setLogoPic is called.
	 */
	@RequestParam(key = "bannerPic")
	private String bannerPic;
	
	@RequestParam(key = "logoPic")
	private String logoPic;
	
	/**
	 * johnstonCid is stored exactly as given; the class does not look it up or check it.
	 */
	@RequestParam(key = "johnstonCid")
	private String johnstonCid;
	
	@RequestParam(key = "johnstonDesc")
	private String johnstonDesc;
	
	@RequestParam(key = "johnstonName")
	private String johnstonName;
	
	@RequestParam(key = "appId")
	private String appId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBannerPic() {
		return bannerPic;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public String getLogoPic() {
		return logoPic;
	}

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}

	public String getJohnstonCid() {
		return johnstonCid;
	}

	public void setJohnstonCid(String johnstonCid) {
		this.johnstonCid = johnstonCid;
	}

	public String getJohnstonDesc() {
		return johnstonDesc;
	}

	public void setJohnstonDesc(String johnstonDesc) {
		this.johnstonDesc = johnstonDesc;
	}

	public String getJohnstonName() {
		return johnstonName;
	}

	public void setJohnstonName(String johnstonName) {
		this.johnstonName = johnstonName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	
	
	
}
