/*
 * Carries one store row: a numeric id plus text fields for name, icon, description, address, phone
 * and distance.
 */
package com.example.bigkewei.mode;

/**
 * One store of a store list. id is a number; distance is text in km, "0" or empty meaning unknown.
 */
public class DataBean {

	/**
	 * An int, unlike the String ids of the goods beans; it stays 0 when never set.
	 */
	private int id;
	private String name;
	private String ico;
	private String depict;
	private String address;
	private String tel;
	/**
	 * Kept as text, where "0" or an empty string means unknown. Check for those before showing the
	 * value in km.
	 */
	private String distance;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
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
