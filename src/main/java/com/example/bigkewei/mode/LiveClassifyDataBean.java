package com.example.bigkewei.mode;

/**
 * One live type shown in the live classify grid. liveTypeId is text: the play-back screen reads it
 * with getStringExtra.
 */
public class LiveClassifyDataBean {

	private String liveTypeId;
	private String typeName;

	public String getLiveTypeId() {
		return liveTypeId;
	}

	public void setLiveTypeId(String liveTypeId) {
		this.liveTypeId = liveTypeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
