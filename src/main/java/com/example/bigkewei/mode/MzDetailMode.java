/*
 * Adds a sum, a top picture and a list of MzDetailListMode entries to BaseMode, all stored and
 * returned unchanged.
 */
package com.example.bigkewei.mode;

import java.util.List;

public class MzDetailMode extends BaseMode{
	private String sum;
	private String topPic;


	public String getTopPic() {
		return topPic;
	}

	public void setTopPic(String topPic) {
		this.topPic = topPic;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public List<MzDetailListMode> getList() {
		return list;
	}

	/**
	 * list is declared after its getter and stays null until setList runs.
	 */
	private List<MzDetailListMode> list;

	public void setList(List<MzDetailListMode> list) {
		this.list = list;
	}
	
		
	
}
