package com.example.bigkewei.mode;

import java.io.Serializable;

/**
 * One attribute of a goods type; value is what the shop owner entered for it.
 */
public class GoodsPropertyDataBean implements Serializable {

	private String goodsPropertyId;
	private String propertyName;
	private String value;

	public String getGoodsPropertyId() {
		return goodsPropertyId;
	}

	public void setGoodsPropertyId(String goodsPropertyId) {
		this.goodsPropertyId = goodsPropertyId;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
