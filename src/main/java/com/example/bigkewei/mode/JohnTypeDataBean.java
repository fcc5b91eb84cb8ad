/*
 * Holds one type entry with a name, an id and a picture string, adding plain accessors to whatever
 * BaseResponseEntity provides. It is Serializable, and its own three fields are Strings.
 */
package com.example.bigkewei.mode;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class JohnTypeDataBean extends BaseResponseEntity implements Serializable{
	private String typeName;
	private String johnTypeId;
	private String pic;
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getJohnTypeId() {
		return johnTypeId;
	}
	public void setJohnTypeId(String johnTypeId) {
		this.johnTypeId = johnTypeId;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	
}
