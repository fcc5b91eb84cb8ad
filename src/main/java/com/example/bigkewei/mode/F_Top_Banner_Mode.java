package com.example.bigkewei.mode;

/**
 * One banner at the top of the first page. isUrl picks what a tap does ("1" open url, "2" open the
 * activity named by activitysubtype and activityId, "3" open url in the web view); all values are
 * text.
 */
public class F_Top_Banner_Mode {

	private String pic;
	private String url;
	private String title;
	private String bannerDesc;
	private String isUrl;
	private String activitysubtype;
	private String activityId;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBannerDesc() {
		return bannerDesc;
	}

	public void setBannerDesc(String bannerDesc) {
		this.bannerDesc = bannerDesc;
	}

	public String getIsUrl() {
		return isUrl;
	}

	public void setIsUrl(String isUrl) {
		this.isUrl = isUrl;
	}

	public String getActivitysubtype() {
		return activitysubtype;
	}

	public void setActivitysubtype(String activitysubtype) {
		this.activitysubtype = activitysubtype;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

}
