/*
 * Wraps the shop's HTTP API as one Java method per endpoint. Each method builds a string map with
 * params and passes it, with the endpoint name, to post, which sends it through IF_Net and parses
 * the JSON reply into the requested type. Methods returning lists ask post for a JSONArray and
 * convert it element by element with toJavaList. SetTakeMoneyPwd and ShopCartState reduce a
 * BaseMode reply to its status string. An instance keeps no state, so calls are independent and
 * their order does not matter to this class.
 */
package com.example.bigkewei.ope.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.GiftcertiFicateMode;
import com.example.bigkewei.mode.IntegralShoppingMode;
import com.example.bigkewei.mode.LpCardMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.HyMode;
import com.example.bigkewei.mode.LoginMode;
import com.example.bigkewei.mode.MyAdminMode;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.mode.ZhiFuBaoMode;
import com.example.bigkewei.mode.SendGiftCertificateMode;
import com.example.bigkewei.mode.ShareGiftMode;
import com.example.bigkewei.mode.YeMode;
import com.example.bigkewei.mode.inteShopConvertMode;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.example.bigkewei.mode.ChoseSendTime;
import com.example.bigkewei.mode.CityMode;
import com.example.bigkewei.mode.LogisticsMode;
import com.example.bigkewei.mode.SelectAddessMode;
import com.example.bigkewei.mode.SureListMode;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.mode.ChangeTypeMode;
import com.example.bigkewei.mode.GoodsPropertyMode;
import com.example.bigkewei.mode.ShopTypeMode;
import com.example.bigkewei.mode.FirstDateMode;
import com.example.bigkewei.mode.MDDetailMode;
import com.example.bigkewei.mode.MzDetailMode;
import com.example.bigkewei.mode.Mz_ListMode;
import com.example.bigkewei.mode.Today_Pre;
import com.example.bigkewei.mode.UpdateResultMode;
import com.example.bigkewei.mode.XSQG_Mode;

/**
 * 商城接口：每个方法向 http://www.shop.example/api/方法名.do 提交参数（经IF_Net编码），
 * 把返回的JSON解析为对应的mode类；网络错误或返回无法解析时为null
 */
public class ServiceJson {

	/**
	 * Every endpoint address is this prefix, then the name passed to post, then ".do", so changing
	 * it moves all calls at once.
	 */
	public static final String URL = "http://www.shop.example/api/";
	/**
	 * Passed unchanged to IF_Net.httpRequestPost as its timeout; the unit is set by that method,
	 * not here.
	 */
	private static final int TIMEOUT = 15;

	/**
	 * The context argument is not stored, so one instance can serve any number of calls from
	 * anywhere.
	 */
	public ServiceJson(Context context) {
	}

	/**
	 * Shared by every endpoint method: it builds the address from the endpoint name, sends the
	 * map, then parses the reply text into clazz. For example, the name "getYzm" gives the prefix
	 * plus "getYzm.do".
	 */
	private <T> T post(String name, Map<String, String> params, Class<T> clazz) {
		// Returns only once IF_Net hands back the reply text, so the calling thread waits for the
		// whole round trip.
		String result = IF_Net.httpRequestPost(URL + name + ".do", params, TIMEOUT);
		try {
			// fastjson maps the reply's JSON fields onto clazz by property name; clazz may also be
			// JSONArray or String, which the list and address methods rely on.
			return JSON.parseObject(result, clazz);
		} catch (RuntimeException e) {
			// A runtime parse failure, such as text that is not JSON or does not fit clazz, comes
			// back as null, so callers test for null instead of catching.
			return null;
		}
	}

	/**
	 * Turns alternating arguments into a map, with even positions as keys and each following
	 * position as the value: params("phone", "138", "code", "1") gives {phone=138, code=1}, and no
	 * arguments give an empty map.
	 */
	private static Map<String, String> params(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		// The argument count must be even; with an odd count the last key has no partner and
		// keyValues[i + 1] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			// A repeated key keeps the later value. HashMap keeps no insertion order, so the order
			// of pairs in the calls below has no effect on the map.
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/** 意见反馈 */
	public BaseMode ideareturn(String memberId, String content, String type) {
		// All three arguments go in as given; a null argument becomes a null value in the map.
		return post("ideareturn", params("memberId", memberId, "content", content, "type", type), BaseMode.class);
	}

	/** 发送短信验证码 */
	public ResginMode getYzm(String phone) {
		return post("getYzm", params("phone", phone), ResginMode.class);
	}

	/** 个人中心资料 */
	public GetPeopleCenterMode GetPeopleCenterDate(String memberId) {
		return post("GetPeopleCenterDate", params("memberId", memberId), GetPeopleCenterMode.class);
	}

	/** 直播分类 */
	public com.example.bigkewei.mode.LiveClassifyMode getliveclassify(String key) {
		// The mode class is written out in full because it is not imported; the same holds for the
		// other fully qualified mode names below.
		return post("getliveclassify", params("key", key), com.example.bigkewei.mode.LiveClassifyMode.class);
	}

	/** 店铺类目 */
	public ShopTypeMode getType(String key) {
		return post("getType", params("key", key), ShopTypeMode.class);
	}

	/** 商品类别 */
	public ChangeTypeMode getGoodsType(String typeName) {
		return post("getGoodsType", params("typeName", typeName), ChangeTypeMode.class);
	}

	/** 商品类别的属性 */
	public GoodsPropertyMode getProperty(String goodsTypeId) {
		return post("getProperty", params("goodsTypeId", goodsTypeId), GoodsPropertyMode.class);
	}

	/** 确认订单:购物车中选中的商品、默认收货地址和总价 */
	public SureListMode getSureListDate(String memberId) {
		return post("getSureListDate", params("memberId", memberId), SureListMode.class);
	}

	/** 会员的收货地址列表 */
	public List<SelectAddessMode> selectAddress(String memberId) {
		// The reply is read as a JSONArray first; if post returned null the next line returns null
		// too.
		JSONArray list = post("selectAddress", params("memberId", memberId), JSONArray.class);
		// toJavaList converts each element to SelectAddessMode, and an empty JSON array gives an
		// empty list, so null here only means the request or parse failed.
		return list == null ? null : list.toJavaList(SelectAddessMode.class);
	}

	/** 新增收货地址,成功返回"true" */
	public String AddAddress(String memberId, String siteName, String province, String city, String district, String consignee,
			String phone, String isDefault, String latitude, String longitude, String title, String alternateMobile, String detailedAdds) {
		// Thirteen fields. The reply is parsed as a plain String, so the caller compares it with
		// "true" to detect success.
		return post("AddAddress", params("memberId", memberId, "siteName", siteName, "province", province, "city", city,
				"district", district, "consignee", consignee, "phone", phone, "isDefault", isDefault, "latitude", latitude,
				"longitude", longitude, "title", title, "alternateMobile", alternateMobile, "detailedAdds", detailedAdds), String.class);
	}

	/** 编辑收货地址(含设为默认),成功返回"true" */
	public String editAddress(String memberId, String receiptsiteId, String siteName, String province, String city, String district,
			String consignee, String phone, String isDefault, String latitude, String longitude, String title, String alternateMobile,
			String detailedAdds) {
		// Same fields as AddAddress plus receiptsiteId, fourteen in all; a null return means the
		// request or parse failed, separate from any non-"true" reply.
		return post("editAddress", params("memberId", memberId, "receiptsiteId", receiptsiteId, "siteName", siteName,
				"province", province, "city", city, "district", district, "consignee", consignee, "phone", phone,
				"isDefault", isDefault, "latitude", latitude, "longitude", longitude, "title", title,
				"alternateMobile", alternateMobile, "detailedAdds", detailedAdds), String.class);
	}

	/** 省市区数据 */
	public CityMode getCity() {
		// params() with no arguments sends an empty map, so this request carries no fields.
		return post("getCity", params(), CityMode.class);
	}

	/** 专车配送的可选时间段 */
	public List<ChoseSendTime> getsendtime() {
		JSONArray list = post("getsendtime", params(), JSONArray.class);
		// Same list pattern as selectAddress: null passes through, otherwise each array element
		// becomes a ChoseSendTime.
		return list == null ? null : list.toJavaList(ChoseSendTime.class);
	}

	/** 配送费:配送方式 1快递 2专车 3自提,可带礼券 */
	public LogisticsMode logios(String memberId, String siteId, String isSpecialCar, String bonusId) {
		// isSpecialCar carries the delivery-mode code from the comment above ("1", "2" or "3"),
		// and bonusId is sent alongside it.
		return post("logios", params("memberId", memberId, "siteId", siteId, "isSpecialCar", isSpecialCar, "bonusId", bonusId),
				LogisticsMode.class);
	}

	/** 提交订单:由购物车中选中的商品生成订单 */
	public ordersubmitMode orderSubmit(String memberId, String siteId, String bonusId, String isInvoice, String invTitle,
			String invContent, String payType, String source, String deliveryTime, String invoiceAmount, String version) {
		// Eleven fields. Keys are written as strings matching the parameter names, so renaming a
		// Java parameter leaves the request unchanged, but editing a key string does not.
		return post("orderSubmit", params("memberId", memberId, "siteId", siteId, "bonusId", bonusId, "isInvoice", isInvoice,
				"invTitle", invTitle, "invContent", invContent, "payType", payType, "source", source,
				"deliveryTime", deliveryTime, "invoiceAmount", invoiceAmount, "version", version), ordersubmitMode.class);
	}

	/** 余额支付订单 */
	public BaseMode adminPay(String memberId, String ordersId, String payPwd) {
		// payPwd goes into the map exactly as passed; this method does not transform it.
		return post("adminPay", params("memberId", memberId, "ordersId", ordersId, "payPwd", payPwd), BaseMode.class);
	}

	/** 支付宝支付数据（订单签名），type "3" 为礼物订单 */
	public ZhiFuBaoMode zfbgetwxresult(String ordersId, String type) {
		return post("zfbgetwxresult", params("ordersId", ordersId, "type", type), ZhiFuBaoMode.class);
	}

	/** 评价标签列表 */
	public List<HyMode> gethylist() {
		JSONArray array = post("gethylist", params(), JSONArray.class);
		// Null from post, meaning a network or parse failure, is returned as is instead of
		// reaching toJavaList.
		return array == null ? null : array.toJavaList(HyMode.class);
	}

	/** 评价商品：标签内容与id以"|"分隔，fw 服务、wl 物流、stars 满意程度的星数 */
	public BaseMode pj(String memberId, String goodsId, String ordersId, String content, String clauseIds, String fw, String wl, String stars) {
		// content and clauseIds are single strings joined with "|", so a caller with three tags
		// sends something like "2|5|9" in one field.
		return post("pj", params("memberId", memberId, "goodsId", goodsId, "ordersId", ordersId, "content", content,
				"clauseIds", clauseIds, "fw", fw, "wl", wl, "stars", stars), BaseMode.class);
	}

	/** 登录：手机号和密码，或第三方的openid/qqopenid（手机号和密码为""） */
	public LoginMode Login(String phone, String pwd, String openid, String qqopenid, String memberName, String pic) {
		// For a third-party login the caller fills openid or qqopenid and passes "" for phone and
		// pwd; the same six keys are sent either way.
		return post("Login", params("phone", phone, "pwd", pwd, "openid", openid, "qqopenid", qqopenid, "memberName", memberName, "pic", pic), LoginMode.class);
	}

	/** 第三方账号绑定已有账号 */
	public LoginMode bandLogin(String phone, String pwd, String openid, String qqopenid, String memberName, String pic) {
		// Sends the same six keys as Login to a different endpoint, so a key change in one usually
		// belongs in both.
		return post("bandLogin", params("phone", phone, "pwd", pwd, "openid", openid, "qqopenid", qqopenid, "memberName", memberName, "pic", pic), LoginMode.class);
	}

	/** 注册 */
	public ResginMode register(String phone, String code, String pwd, String openid, String memberName, String qqopenid, String pic, String sharednum) {
		// Eight fields, including the SMS code obtained through getYzm; register and getYzm both
		// reply with ResginMode.
		return post("register", params("phone", phone, "code", code, "pwd", pwd, "openid", openid, "memberName", memberName, "qqopenid", qqopenid, "pic", pic, "sharednum", sharednum), ResginMode.class);
	}

	/** 找回登录密码 */
	public ResginMode findpwd(String phone, String code, String pwd) {
		// Same three keys as findpaypwd; only the endpoint name differs.
		return post("findpwd", params("phone", phone, "code", code, "pwd", pwd), ResginMode.class);
	}

	/** 找回支付密码 */
	public ResginMode findpaypwd(String phone, String code, String pwd) {
		return post("findpaypwd", params("phone", phone, "code", code, "pwd", pwd), ResginMode.class);
	}

	/** 我的礼券：isIndate "1"未使用、"2"已过期，分页 */
	public List<GiftcertiFicateMode> getMygiftCertificateDate(String memberId, String shoppingcard, String isIndate, String page, String max) {
		// page and max are strings passed straight through, so the caller computes them.
		JSONArray list = post("getMygiftCertificateDate", params("memberId", memberId, "shoppingcard", shoppingcard, "isIndate", isIndate,
				"page", page, "max", max), JSONArray.class);
		return list == null ? null : list.toJavaList(GiftcertiFicateMode.class);
	}

	/** 可赠送的礼券种类 */
	public List<SendGiftCertificateMode> sendGiftCertificate() {
		JSONArray list = post("sendGiftCertificate", params(), JSONArray.class);
		return list == null ? null : list.toJavaList(SendGiftCertificateMode.class);
	}

	/** 赠送礼券给会员号或手机号 */
	public BaseMode snedliquan(String memberId, String bonusTypeId, String memberNum) {
		// memberNum carries either a member number or a phone number in the same field.
		return post("snedliquan", params("memberId", memberId, "bonusTypeId", bonusTypeId, "memberNum", memberNum), BaseMode.class);
	}

	/** 礼品卡说明 */
	public List<LpCardMode> looklpintro() {
		JSONArray list = post("looklpintro", params(), JSONArray.class);
		return list == null ? null : list.toJavaList(LpCardMode.class);
	}

	/** 礼品卡充值到余额 */
	public BaseMode giftcard(String memberId, String cardNum, String pwd) {
		return post("giftcard", params("memberId", memberId, "cardNum", cardNum, "pwd", pwd), BaseMode.class);
	}

	/** 余额明细 */
	public List<YeMode> getYeList(String memberId) {
		JSONArray list = post("getYeList", params("memberId", memberId), JSONArray.class);
		return list == null ? null : list.toJavaList(YeMode.class);
	}

	/** 积分商城 */
	public List<IntegralShoppingMode> getIntegralShoppingDate(String memberId) {
		JSONArray list = post("getIntegralShoppingDate", params("memberId", memberId), JSONArray.class);
		return list == null ? null : list.toJavaList(IntegralShoppingMode.class);
	}

	/** 积分兑换礼券 */
	public inteShopConvertMode inteShopConvert(String memberId, String bonusTypeId, String num) {
		return post("inteShopConvert", params("memberId", memberId, "bonusTypeId", bonusTypeId, "num", num), inteShopConvertMode.class);
	}

	/** 分享有礼：礼券与推荐码 */
	public ShareGiftMode getShareGiftData(String memberId) {
		return post("getShareGiftData", params("memberId", memberId), ShareGiftMode.class);
	}

	/** 账户信息:绑定手机、支付密码状态、客服电话、备用手机 */
	public MyAdminMode GetMyAdminDate(String memberId) {
		return post("GetMyAdminDate", params("memberId", memberId), MyAdminMode.class);
	}

	/** 设置("0")或修改("1")支付密码,返回状态"true"/"false" */
	public String SetTakeMoneyPwd(String memberId, String oldPwd, String newPwd, String type) {
		BaseMode bm = post("SetTakeMoneyPwd", params("memberId", memberId, "oldPwd", oldPwd, "newPwd", newPwd, "type", type), BaseMode.class);
		// A failed request or parse is reported as "false", the same string as a refusal, so
		// callers cannot tell the two apart.
		return bm == null ? "false" : bm.getStatus();
	}

	/** 绑定备用手机 */
	public BaseMode bxphone(String memberId, String phone) {
		return post("bxphone", params("memberId", memberId, "phone", phone), BaseMode.class);
	}

	/** 修改登录密码 */
	public BaseMode updatePwd(String memberId, String oldPwd, String newPwd) {
		return post("updatePwd", params("memberId", memberId, "oldPwd", oldPwd, "newPwd", newPwd), BaseMode.class);
	}

	/** 更换绑定手机 */
	public BaseMode updatePhone(String memberId, String phone, String code) {
		return post("updatePhone", params("memberId", memberId, "phone", phone, "code", code), BaseMode.class);
	}

	/** 商品分类:parentId "0" 为一级分类,其余为该分类的子分类及其商品 */
	public com.example.bigkewei.mode.GoodsTypeitemMode getGoodsTypeitem(String parentId, String token) {
		return post("getGoodsTypeitem", params("parentId", parentId, "token", token), com.example.bigkewei.mode.GoodsTypeitemMode.class);
	}

	/** 商品列表:按分类、标签、价格、关键字、活动筛选,按综合/价格/人气排序,分页 */
	public List<com.example.bigkewei.mode.ProductListMode> getProductListDate(String infoType, String tagType, String minPrice, String maxPrice,
			String keyword, String synthesisSort, String priceSort, String moodsSort, String page, String max, String johnTypeId,
			String activityId, String isRecommend) {
		// Thirteen filter, sort and paging fields. A filter the caller does not use is still sent
		// under its key with whatever value was passed.
		JSONArray list = post("getProductListDate", params("infoType", infoType, "tagType", tagType, "minPrice", minPrice, "maxPrice", maxPrice,
				"keyword", keyword, "synthesisSort", synthesisSort, "priceSort", priceSort, "moodsSort", moodsSort, "page", page, "max", max,
				"johnTypeId", johnTypeId, "activityId", activityId, "isRecommend", isRecommend), JSONArray.class);
		return list == null ? null : list.toJavaList(com.example.bigkewei.mode.ProductListMode.class);
	}

	/** 首页分类的商品列表:按关键字、类目、地点、价格筛选 */
	public com.example.bigkewei.mode.GoodsByJohnTypeMode getgoodstype(String synthesisSort, String priceSort, String moodsSort, String max,
			String page, String johnTypeId, String spId, String keyword, String infoType, String tagType, String minPrice, String maxPrice) {
		// Takes filters similar to getProductListDate's but in a different parameter order, so
		// check argument order at each call site; the keys themselves match by name.
		return post("getgoodstype", params("synthesisSort", synthesisSort, "priceSort", priceSort, "moodsSort", moodsSort, "max", max,
				"page", page, "johnTypeId", johnTypeId, "spId", spId, "keyword", keyword, "infoType", infoType, "tagType", tagType,
				"minPrice", minPrice, "maxPrice", maxPrice), com.example.bigkewei.mode.GoodsByJohnTypeMode.class);
	}

	/** 热门搜索词 */
	public List<com.example.bigkewei.mode.HotSearchMode> getHotSearchDate() {
		JSONArray list = post("getHotSearchDate", params(), JSONArray.class);
		return list == null ? null : list.toJavaList(com.example.bigkewei.mode.HotSearchMode.class);
	}

	/** 购物车商品数 */
	public com.example.bigkewei.mode.ShoppingCartNumberMode ShopCartNumber(String memberId) {
		return post("ShopCartNumber", params("memberId", memberId), com.example.bigkewei.mode.ShoppingCartNumberMode.class);
	}

	/** 查询商品是否已关注 */
	public com.example.bigkewei.mode.GoodsFollowMode getGoodsFollow(String memberId, String goodsId) {
		return post("getGoodsFollow", params("memberId", memberId, "goodsId", goodsId), com.example.bigkewei.mode.GoodsFollowMode.class);
	}

	/** 关注或取消关注商品 */
	public com.example.bigkewei.mode.GoodsFollowMode getGoodsFollowNo(String memberId, String goodsId) {
		// Same two keys as getGoodsFollow, sent to a different endpoint, with the reply parsed
		// into the same GoodsFollowMode.
		return post("getGoodsFollowNo", params("memberId", memberId, "goodsId", goodsId), com.example.bigkewei.mode.GoodsFollowMode.class);
	}

	/** 商品所属店铺 */
	public com.example.bigkewei.mode.GoodsStoreMode getGoodsStore(String goodsId, String spId) {
		return post("getGoodsStore", params("goodsId", goodsId, "spId", spId), com.example.bigkewei.mode.GoodsStoreMode.class);
	}

	/** 商品分享 */
	public com.example.bigkewei.mode.GoodsShareMode goodsShare(String goodsId) {
		return post("goodsShare", params("goodsId", goodsId), com.example.bigkewei.mode.GoodsShareMode.class);
	}

	/** 加入购物车 */
	public com.example.bigkewei.mode.ShoppingCartAddMode ShopCartAdd(String memberId, String goodsId, String storeId) {
		return post("ShopCartAdd", params("memberId", memberId, "goodsId", goodsId, "storeId", storeId), com.example.bigkewei.mode.ShoppingCartAddMode.class);
	}

	/** 店铺首页:店铺信息、直播状态、商品与视频 */
	public com.example.bigkewei.mode.StoreGoodsMode getStoreGoods(String storeId, String synthesisSort, String priceSort, String moodsSort,
			String isRecommend, String page, String max, String spId) {
		return post("getStoreGoods", params("storeId", storeId, "synthesisSort", synthesisSort, "priceSort", priceSort, "moodsSort", moodsSort,
				"isRecommend", isRecommend, "page", page, "max", max, "spId", spId), com.example.bigkewei.mode.StoreGoodsMode.class);
	}

	/** 我的关注 */
	public List<com.example.bigkewei.mode.ProductListMode> getMyAttentionDate(String memberId) {
		JSONArray list = post("getMyAttentionDate", params("memberId", memberId), JSONArray.class);
		return list == null ? null : list.toJavaList(com.example.bigkewei.mode.ProductListMode.class);
	}

	/** 商家列表（按店铺分类，带距离） */
	public MDDetailMode getMDdata(String max, String page, String johnTypeId, String spId, String longitude, String latitude) {
		// longitude and latitude are passed as strings and sent next to the category and paging
		// fields.
		return post("getMDdata", params("max", max, "page", page, "johnTypeId", johnTypeId, "spId", spId, "longitude", longitude, "latitude", latitude), MDDetailMode.class);
	}

	/** 首页：轮播图、分类、抢购、名店、整箱购、推荐直播 */
	public FirstDateMode getFirstPageInterface() {
		// Sends no fields; the whole home page comes back in one FirstDateMode.
		return post("getFirstPageInterface", params(), FirstDateMode.class);
	}

	/** 限时抢购活动商品 */
	public XSQG_Mode xsqg(String supertype, String subtype, String activityId, String max, String page) {
		return post("xsqg", params("supertype", supertype, "subtype", subtype, "activityId", activityId, "max", max, "page", page), XSQG_Mode.class);
	}

	/** 今日推荐，按页 */
	public List<Today_Pre> getmoredate(String max, String page) {
		JSONArray array = post("getmoredate", params("max", max, "page", page), JSONArray.class);
		// A null array from post is passed on, otherwise each element becomes a Today_Pre.
		return array == null ? null : array.toJavaList(Today_Pre.class);
	}

	/** 名店列表，带与所给经纬度的距离 */
	public Mz_ListMode getmzlist(String page, String max, String longitude, String latitude) {
		return post("getmzlist", params("page", page, "max", max, "longitude", longitude, "latitude", latitude), Mz_ListMode.class);
	}

	/** 名店详情 */
	public MzDetailMode getmzdetail(String page, String max, String johnstonId, String type) {
		return post("getmzdetail", params("page", page, "max", max, "johnstonId", johnstonId, "type", type), MzDetailMode.class);
	}

	/** 检查更新 */
	public UpdateResultMode CheckUpdate(String version) {
		return post("CheckUpdate", params("version", version), UpdateResultMode.class);
	}

	/** 某分类的直播列表(状态 7 直播中, 1 预告, 0 回放) */
	public com.example.bigkewei.mode.LiveItemMode getLivingData(String max, String page, String liveTypeId) {
		return post("getLivingData", params("max", max, "page", page, "liveTypeId", liveTypeId), com.example.bigkewei.mode.LiveItemMode.class);
	}

	/** 直播分享内容 */
	public com.example.bigkewei.mode.LiveShareContent getContent(String key) {
		return post("getContent", params("key", key), com.example.bigkewei.mode.LiveShareContent.class);
	}

	/** 直播间的商品 */
	public com.example.bigkewei.mode.LiveGoods getLiveGoodsData(String liveId, String key) {
		return post("getLiveGoodsData", params("liveId", liveId, "key", key), com.example.bigkewei.mode.LiveGoods.class);
	}

	/** 聊天内容过滤: code 1 含敏感词 */
	public com.example.bigkewei.mode.ChatGuoLvMode getStr(String str, String key) {
		return post("getStr", params("str", str, "key", key), com.example.bigkewei.mode.ChatGuoLvMode.class);
	}

	/** 直播间推流状态: [0] 手机, [1] 摄像机 (api/getStreamStatus.do 是同一答复的 Volley 路径) */
	public com.example.bigkewei.mode.StreamStatusMode getStreamStatus(String liveId, String key) {
		// The name sent is "streamStatus", so this request goes to streamStatus.do even though the
		// method is called getStreamStatus.
		return post("streamStatus", params("liveId", liveId, "key", key), com.example.bigkewei.mode.StreamStatusMode.class);
	}

	/** 直播间成员头像(会员号以逗号分隔) */
	public com.example.bigkewei.mode.MemberPicMode getmemberPic(String memberIds) {
		// memberIds is one comma-joined string, for example "3,8,15", so any number of members
		// costs a single request.
		return post("getmemberPic", params("memberIds", memberIds), com.example.bigkewei.mode.MemberPicMode.class);
	}

	/** 购物车中的商品（第一个元素的status："true"有商品，"0"购物车为空） */
	public List<com.example.bigkewei.mode.ShppingCartContentMode> getShoppingCartContentDate(String memberId) {
		JSONArray list = post("getShoppingCartContentDate", params("memberId", memberId), JSONArray.class);
		// A null list means the call failed; a non-null list must still have its first element's
		// status checked before the items are used.
		return list == null ? null : list.toJavaList(com.example.bigkewei.mode.ShppingCartContentMode.class);
	}

	/** 修改购物车商品数量，type "1"加 "2"减 */
	public BaseMode ShopCartNumberEdit(String memberId, String goodsId, String goodsNum, String type) {
		// goodsNum and type are sent as given; this method does not check type against "1" or "2".
		return post("ShopCartNumberEdit", params("memberId", memberId, "goodsId", goodsId, "goodsNum", goodsNum, "type", type), BaseMode.class);
	}

	/** 选中或取消购物车商品（goodsId为null且isSelectAll为"1"时为全部），返回状态"true"/"false" */
	public String ShopCartState(String memberId, String goodsId, String isSelectAll, String isSelect) {
		// A null goodsId is turned into "" before it enters the map, so select-all calls send
		// goodsId as an empty string rather than null.
		BaseMode bm = post("ShopCartState", params("memberId", memberId, "goodsId", goodsId == null ? "" : goodsId, "isSelectAll", isSelectAll, "isSelect", isSelect), BaseMode.class);
		// As in SetTakeMoneyPwd, a failed call reads as "false".
		return bm == null ? "false" : bm.getStatus();
	}

	/** 删除购物车商品：cartId以逗号分隔，isDeleteAll为"1"时全部删除 */
	public BaseMode deleteShopCartGoods(String memberId, String cartId, String isDeleteAll) {
		// cartId joins several ids with commas, for example "4,7", in one field.
		return post("deleteShopCartGoods", params("memberId", memberId, "cartId", cartId, "isDeleteAll", isDeleteAll), BaseMode.class);
	}

	/** 订单详情 */
	public com.example.bigkewei.mode.OrderListDetailMode getMyOrderListDetailDate(String ordersId) {
		return post("getMyOrderListDetailDate", params("ordersId", ordersId), com.example.bigkewei.mode.OrderListDetailMode.class);
	}

	/** 我的订单，ordersState为""时为全部 */
	public com.example.bigkewei.network.OrderManageResponse getMyOrderList(String memberId, String ordersState) {
		// The reply type comes from the network package instead of the mode package, but it goes
		// through the same post path and the same null-on-failure rule.
		return post("getMyOrderList", params("memberId", memberId, "ordersState", ordersState), com.example.bigkewei.network.OrderManageResponse.class);
	}
}
