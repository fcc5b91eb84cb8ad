/*
 * Serializable row of a ranking: a member's picture, name and total amount, each a String set and
 * read as is.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

//打赏排名列表

public class GiftRankList extends BaseResponseEntity implements Serializable {

	private String memberPic;
	/**
	 * totalAmount stays a String, so ordering rows by it needs numeric parsing outside this class.
	 */
	private String totalAmount;
	private String memberName;

	public void setMemberPic(String memberPic) {
		this.memberPic = memberPic;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberPic() {
		return memberPic;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getMemberName() {
		return memberName;
	}

}
