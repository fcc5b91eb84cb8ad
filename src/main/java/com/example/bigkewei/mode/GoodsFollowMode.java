package com.example.bigkewei.mode;

/**
 * Reply of getGoodsFollow/getGoodsFollowNo: isAttention "1" while the member follows the goods.
 */
public class GoodsFollowMode extends BaseMode {
	private String isAttention;

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}
}
