/*
 * Holds one cart line with goods data, cart id, counts and flags, mostly as text, plus the
 * inherited status and message. Only price is numeric, as a boxed Double.
 */
package com.example.bigkewei.mode;

/**
 * 购物车中的一件商品（列表的第一个元素同时带回status与message："true"有商品，"0"购物车为空）
 */
public class ShppingCartContentMode extends BaseMode {
	/**
	 * isSelect and isStore are text flags with no default; read them with equals, constant first,
	 * since each is null until set.
	 */
	private String isSelect;
	/**
	 * goodsNum, stock and limitnum are all text, so comparing a count against stock or limit needs
	 * each parsed first; compared as strings, "10" sorts before "5".
	 */
	private String goodsNum;
	/**
	 * Boxed, so null when unset, and unboxing it in a total throws NullPointerException; with
	 * price 2.5 and goodsNum "4" parsed to 4, the line total is 10.0.
	 */
	private Double price;
	private String stock;
	private String cartId;
	private String limitnum;
	private String title;
	private String depict;
	private String pic;
	private String isStore;
	private String url;
	private String goodsId;

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public String getLimitnum() {
		return limitnum;
	}

	public void setLimitnum(String limitnum) {
		this.limitnum = limitnum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getIsStore() {
		return isStore;
	}

	public void setIsStore(String isStore) {
		this.isStore = isStore;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
