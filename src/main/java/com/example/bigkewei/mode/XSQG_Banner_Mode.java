/*
 * Holds one banner's pic as text, stored and returned as given.
 */
package com.example.bigkewei.mode;

/**
 * One banner of XSQG_Mode.list_banner.
 */
public class XSQG_Banner_Mode {

	private String pic;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
