/*
 * Holds the member profile reply. Status and message come from BaseMode, and every other value is
 * a String. Nothing is parsed here, so numbers such as balance, integral and profit, and flags
 * such as isOpenShop, keep whatever text the server sent. Readers must convert them themselves.
 * Each field has a plain getter and setter and stays null until its setter is called.
 */
package com.example.bigkewei.mode;

/**
 * The member's profile shown by the personal centre and read by the screens that need the member's
 * name, picture, balance, points, level, shop and anchor states (all Strings, as the server sends them).
 */
public class GetPeopleCenterMode extends BaseMode {

	private String memberName;
	private String memberNum;
	/**
	 * balance, integral and profit are text, so convert them before doing arithmetic, e.g.
	 * Double.parseDouble("12.5") gives 12.5. Check for null and empty first, because parsing
	 * either throws.
	 */
	private String balance;
	private String integral;
	private String pic;
	private String level;
	/**
	 * A flag kept as text, so compare it with equals rather than ==, as with every String.
	 */
	private String isOpenShop;
	/**
	 * The check status and its fail cause are separate fields with no link kept between them, so
	 * read both from the same reply.
	 */
	private String johnCheckStatus;
	private String johnFailCause;
	private String isIdcardPass;
	private String isNotUse;
	/**
	 * liveCheckStatus and liveFailCause follow the same rule as the john pair above: two
	 * independent Strings.
	 */
	private String liveCheckStatus;
	private String liveFailCause;
	private String appId;
	private String isChoose;
	/**
	 * The customer-service contact values are stored as plain text with no format check.
	 */
	private String serviceTel;
	private String serviceQq;
	private String profit;

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIsOpenShop() {
		return isOpenShop;
	}

	public void setIsOpenShop(String isOpenShop) {
		this.isOpenShop = isOpenShop;
	}

	public String getJohnCheckStatus() {
		return johnCheckStatus;
	}

	public void setJohnCheckStatus(String johnCheckStatus) {
		this.johnCheckStatus = johnCheckStatus;
	}

	public String getJohnFailCause() {
		return johnFailCause;
	}

	public void setJohnFailCause(String johnFailCause) {
		this.johnFailCause = johnFailCause;
	}

	public String getIsIdcardPass() {
		return isIdcardPass;
	}

	public void setIsIdcardPass(String isIdcardPass) {
		this.isIdcardPass = isIdcardPass;
	}

	public String getIsNotUse() {
		return isNotUse;
	}

	public void setIsNotUse(String isNotUse) {
		this.isNotUse = isNotUse;
	}

	public String getLiveCheckStatus() {
		return liveCheckStatus;
	}

	public void setLiveCheckStatus(String liveCheckStatus) {
		this.liveCheckStatus = liveCheckStatus;
	}

	public String getLiveFailCause() {
		return liveFailCause;
	}

	public void setLiveFailCause(String liveFailCause) {
		this.liveFailCause = liveFailCause;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(String isChoose) {
		this.isChoose = isChoose;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public String getServiceQq() {
		return serviceQq;
	}

	public void setServiceQq(String serviceQq) {
		this.serviceQq = serviceQq;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

}
