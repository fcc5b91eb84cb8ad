/*
 * Extends BaseMode with a top picture and an Mz_ListItemMode list.
 */
package com.example.bigkewei.mode;

import java.util.List;

public class Mz_ListMode extends BaseMode{

	/**
	 * Reached only through getLsit and setLsit, and null until set.
	 */
	private List<Mz_ListItemMode> lsit;
	private String topPic;

	public String getTopPic() {
		return topPic;
	}

	public void setTopPic(String topPic) {
		this.topPic = topPic;
	}

	public List<Mz_ListItemMode> getLsit() {
		return lsit;
	}

	public void setLsit(List<Mz_ListItemMode> lsit) {
		this.lsit = lsit; 
	}
	
}
