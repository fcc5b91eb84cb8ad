package com.example.bigkewei.mode;

import java.util.List;

/**
 * One goods type of the classify list, with the goods of that type in data.
 */
public class GoodsTypeitemDataBean {

	private String goodsTypeId;
	private String typeName;
	private List<GoodsDataBean> data;

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<GoodsDataBean> getData() {
		return data;
	}

	public void setData(List<GoodsDataBean> data) {
		this.data = data;
	}

}
