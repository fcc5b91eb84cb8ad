/*
 * Holds the id and display name of one goods type as two Strings, each with a getter and a setter.
 */
package com.example.bigkewei.mode;

/**
 * One goods type of ChangeTypeMode.
 */
public class ChangeTypeModeDataBean {

	private String goodsTypeId;
	private String goodsTypeName;

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}
}
