package com.example.bigkewei.mode;

/**
 * One goods type shown in the classify grid.
 */
public class GoodsTypeDataBean {

	private String typeName;
	private String typeImg;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeImg() {
		return typeImg;
	}

	public void setTypeImg(String typeImg) {
		this.typeImg = typeImg;
	}

}
