package com.example.bigkewei.mode;

/**
 * The province/city/district list (getCity) as one JSON string, which CityPicker reads.
 */
public class CityMode extends BaseMode {

	private String jsonString;

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

}
