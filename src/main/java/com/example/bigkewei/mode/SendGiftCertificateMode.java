/*
 * Holds one giftable coupon kind as text, bonusTypeId and pic, with status and message inherited
 * from BaseMode.
 */
package com.example.bigkewei.mode;

/**
 * 可赠送的礼券种类；列表第一项同时带回status和message
 */
public class SendGiftCertificateMode extends BaseMode {
	private String bonusTypeId;
	private String pic;

	public String getBonusTypeId() {
		return bonusTypeId;
	}

	public void setBonusTypeId(String bonusTypeId) {
		this.bonusTypeId = bonusTypeId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
