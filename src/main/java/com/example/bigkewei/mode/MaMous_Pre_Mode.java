/*
 * Plain holder of one store entry with id, name and ico as text; the setters accept any value,
 * null included, without checks.
 */
package com.example.bigkewei.mode;

/**
 * One recommended store of the first page.
 */
public class MaMous_Pre_Mode {

	/**
	 * id is kept as text, so compare it with equals, since == on strings tests identity.
	 */
	private String id;
	private String name;
	private String ico;

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

}
