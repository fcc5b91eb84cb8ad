package com.example.bigkewei.mode;

/**
 * Reply of ShopCartNumber: the member's number of cart lines.
 */
public class ShoppingCartNumberMode extends BaseMode {
	private String shoppingcartNum;

	public String getShoppingcartNum() {
		return shoppingcartNum;
	}

	public void setShoppingcartNum(String shoppingcartNum) {
		this.shoppingcartNum = shoppingcartNum;
	}
}
