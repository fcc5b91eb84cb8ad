package com.example.bigkewei.mode;

/**
 * Coupon offered for inviting friends. criteriaType is 0 (whole shop), 1 (some goods) or 2 (some
 * goods types); criteria is the minimum spend as text.
 */
public class ShareGiftMode {

	private String title;
	private int criteriaType;
	private String criteria;
	private String memberCode;
	private String shareUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCriteriaType() {
		return criteriaType;
	}

	public void setCriteriaType(int criteriaType) {
		this.criteriaType = criteriaType;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
