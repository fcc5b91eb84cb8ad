/*
 * Holds one store row as text only: ids, name, ico, address, tel and distance; nothing is parsed
 * or checked here.
 */
package com.example.bigkewei.mode;

/**
 * One store of Mz_ListMode.lsit. distance is text in km; "0" or empty means unknown.
 */
public class Mz_ListItemMode {

	/**
	 * The id is stored under ids, with accessors getIds and setIds, so code looking for an id
	 * property will not find one.
	 */
	private String ids;
	private String name;
	private String ico;
	private String address;
	private String tel;
	/**
	 * Being text, a reader that wants a number must parse it and handle the unknown cases before
	 * showing a value.
	 */
	private String distance;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
