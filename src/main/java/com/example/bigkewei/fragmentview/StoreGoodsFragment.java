/*
 * Same grid and loading as StoreFragment, but it passes isRecommend "0" to the store goods
 * request.
 */
package com.example.bigkewei.fragmentview;

/**
 * 店铺的全部商品:与店铺首页相同,只是不限于推荐商品
 */
public class StoreGoodsFragment extends StoreFragment {

	public StoreGoodsFragment() {
	}

	public StoreGoodsFragment(String storeId) {
		super(storeId, "0");
	}
}
