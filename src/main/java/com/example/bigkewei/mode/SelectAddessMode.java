/*
 * Holds one receiving address with consignee, phones, region, place names, coordinates and a
 * default flag, all as text, plus the status and message inherited from BaseMode. Being
 * Serializable lets an instance go into an Intent extra and be read back on another screen.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

/**
 * One receiving address of the member (selectAddress); the first entry of the list also carries
 * the status and message of the reply. EditAddress gets it as the "list" extra.
 */
public class SelectAddessMode extends BaseMode implements Serializable {

	/**
	 * Fixed at 1L, so a serialized instance still reads back after compatible field changes;
	 * changing it makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String receiptsiteId;
	private String consignee;
	private String phone;
	private String alternateMobile;
	private String province;
	private String city;
	private String district;
	private String title;
	private String siteName;
	private String detailedAdds;
	/**
	 * latitude and longitude are text; Double.parseDouble throws NullPointerException on null and
	 * NumberFormatException on non-numeric text, so check both before use.
	 */
	private String latitude;
	private String longitude;
	/**
	 * No default is set here, so this is null until setIsDefault runs; put the constant on the
	 * left of equals to avoid a NullPointerException.
	 */
	private String isDefault;

	public String getReceiptsiteId() {
		return receiptsiteId;
	}

	public void setReceiptsiteId(String receiptsiteId) {
		this.receiptsiteId = receiptsiteId;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAlternateMobile() {
		return alternateMobile;
	}

	public void setAlternateMobile(String alternateMobile) {
		this.alternateMobile = alternateMobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getDetailedAdds() {
		return detailedAdds;
	}

	public void setDetailedAdds(String detailedAdds) {
		this.detailedAdds = detailedAdds;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

}
