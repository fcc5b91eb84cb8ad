/*
 * Carries the store-info reply as plain bean properties: a success flag and message, plus five
 * strings describing the store. Each field sits beside its accessors rather than at the top. Each
 * getter returns exactly what its setter stored, and the fields hold false and null until parsing
 * fills them.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

/**
 * Reply to api/johnstonBasicInfor.do: the store's name, logo, description, address and phone.
 */
public class StoreDetailResponse extends BaseResponseEntity implements Serializable {

	private boolean status;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Kept as the raw string from the reply; nothing in this class loads or checks it.
	 */
	private String ico;

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}
	private String depict;

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	private String tel;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
