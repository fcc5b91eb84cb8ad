/*
 * Holds one goods record as the server returns it for editing: the usual flag and message, the
 * shop and type it belongs to, its text fields, its pictures and its properties. Every scalar
 * except status is a string, and the two lists start null, so readers check them before use.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.mode.GoodsPropertyDataBean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply to api/goodsInfo.do.
 */
public class GoodsInfoResponse extends BaseResponseEntity implements Serializable {

	private boolean status;
	private String message;
	private String johnId;
	private String goodsTitle;
	private String goodsDesc;
	/**
	 * Price and stock are text, e.g. "12.50" and "8"; parse them before doing sums, and expect a
	 * parse error if the server sends an empty or non-numeric value.
	 */
	private String price;
	private String stock;
	private String goodsNo;
	private String keyWord;
	/**
	 * goodsTypeId and goodsTypeName come as a pair for the goods' type.
	 */
	private String goodsTypeId;
	private String goodsTypeName;
	/**
	 * One string for the whole image-text body, unlike goodsPics, which holds many strings.
	 */
	private String imagetext;
	private List<String> goodsPics;
	/**
	 * Null until set, like goodsPics.
	 */
	private List<GoodsPropertyDataBean> goodsProperty;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getJohnId() {
		return johnId;
	}

	public void setJohnId(String johnId) {
		this.johnId = johnId;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public String getImagetext() {
		return imagetext;
	}

	public void setImagetext(String imagetext) {
		this.imagetext = imagetext;
	}

	public List<String> getGoodsPics() {
		return goodsPics;
	}

	public void setGoodsPics(List<String> goodsPics) {
		this.goodsPics = goodsPics;
	}

	public List<GoodsPropertyDataBean> getGoodsProperty() {
		return goodsProperty;
	}

	public void setGoodsProperty(List<GoodsPropertyDataBean> goodsProperty) {
		this.goodsProperty = goodsProperty;
	}
}
