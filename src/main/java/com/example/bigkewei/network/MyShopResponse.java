/*
 * Mirrors the shop reply field by field, with the decoration arriving as ImageTextItem entries in
 * data next to the usual flag and message.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to api/myJohnston.do: the member's shop and its decoration (pictures and texts).
 */
public class MyShopResponse extends BaseResponseEntity implements Serializable {

	private String message;
	private boolean status;
	private String id;
	private String ico;
	private String name;
	/**
	 * Starts as an empty list, so getData is never null unless setData(null) is called or a parser
	 * writes null; a shop with no decoration then reads as zero items.
	 */
	private List<ImageTextItem> data = new ArrayList<ImageTextItem>();

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ImageTextItem> getData() {
		return data;
	}

	public void setData(List<ImageTextItem> data) {
		this.data = data;
	}
}
