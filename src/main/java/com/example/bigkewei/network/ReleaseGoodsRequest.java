/*
 * Carries the fields sent to publish a product, or to edit one when a goods id is set, as a
 * request entity built on BaseRequestEntity. The class annotations pair it with the action path
 * api/releaseGoods.do and the response class ReleaseGoodsResponse. Each field is tagged by
 * @RequestParam with a key equal to its own name. Callers fill the fields through the setters
 * before the request is sent. Every value, price and stock included, is held as a String and is
 * neither parsed nor checked here.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 
 * @Description 商品发布请求
 */
@Action(action = "api/releaseGoods.do")
@CorrespondingResponseEntity(correspondingResponseClass = ReleaseGoodsResponse.class)
public class ReleaseGoodsRequest extends BaseRequestEntity {

	/**
	 * The role field has no default value and no check, so it stays null until setRole is called;
	 * the same holds for every other field in this class.
	 */
	@RequestParam(key = "role")
	private String role;
	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	// 商品属性 goodsProperty
	@RequestParam(key = "goodsProperty")
	private String goodsProperty;

	public String getGoodsProperty() {
		return goodsProperty;
	}

	public void setGoodsProperty(String goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	// 约翰id johnId
	@RequestParam(key = "johnId")
	private String johnId;

	public String getJohnId() {
		return johnId;
	}

	public void setJohnId(String johnId) {
		this.johnId = johnId;
	}

	// goodsPics 商品图片
	@RequestParam(key = "goodsPics")
	private String goodsPics;

	public String getGoodsPics() {
		return goodsPics;
	}

	public void setGoodsPics(String goodsPics) {
		this.goodsPics = goodsPics;
	}

	// 商品名称
	@RequestParam(key = "goodsTitle")
	private String goodsTitle;

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	// goodsDesc 商品描述
	@RequestParam(key = "goodsDesc")
	private String goodsDesc;

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	// goodsTypeId 商品类别
	@RequestParam(key = "goodsTypeId")
	private String goodsTypeId;

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	// price 商品价格
	@RequestParam(key = "price")
	private String price;

	/**
	 * Price is kept as text, so any formatting such as decimal places must be done by the caller
	 * before setPrice.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	// stock 商品库存
	@RequestParam(key = "stock")
	private String stock;

	/**
	 * Stock is also a String, so a negative or non-numeric value is stored as given.
	 */
	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	// goodsNo 商品编码
	@RequestParam(key = "goodsNo")
	private String goodsNo;

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	// 集团ID
	@RequestParam(key = "appId")
	private String appId;

	/**
	 * The appId field uses the same key, appId, as the field in UpdateOrderStatusRequest.
	 */
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	// keyWord 关键字
	@RequestParam(key = "keyWord")
	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	// 编辑时的商品id，发布新商品时为空
	@RequestParam(key = "goodsId")
	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	// 商品详情
	@RequestParam(key = "imagetext")
	private String imagetext;

	/**
	 * The imagetext key differs in style from the camel-case goods keys above, and its value is
	 * stored unchanged like the others.
	 */
	public String getImagetext() {
		return imagetext;
	}

	public void setImagetext(String imagetext) {
		this.imagetext = imagetext;
	}


	
}
