package com.example.bigkewei.mode;

/**
 * Reply of ShopCartAdd: the member's number of cart lines after the add.
 */
public class ShoppingCartAddMode extends BaseMode {
	private String shoppingcartNum;

	public String getShoppingcartNum() {
		return shoppingcartNum;
	}

	public void setShoppingcartNum(String shoppingcartNum) {
		this.shoppingcartNum = shoppingcartNum;
	}
}
