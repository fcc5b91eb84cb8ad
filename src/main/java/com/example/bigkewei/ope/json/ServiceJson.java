package com.example.bigkewei.ope.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.ChoseSendTime;
import com.example.bigkewei.mode.CityMode;
import com.example.bigkewei.mode.GiftcertiFicateMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.LogisticsMode;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.mode.SelectAddessMode;
import com.example.bigkewei.mode.SendGiftCertificateMode;
import com.example.bigkewei.mode.SureListMode;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城接口：每个方法向 http://www.shop.example/api/方法名.do 提交参数（经IF_Net编码），
 * 把返回的JSON解析为对应的mode类；网络错误或返回无法解析时为null
 */
public class ServiceJson {

	public static final String URL = "http://www.shop.example/api/";
	private static final int TIMEOUT = 15;

	public ServiceJson(Context context) {
	}

	private <T> T post(String name, Map<String, String> params, Class<T> clazz) {
		String result = IF_Net.httpRequestPost(URL + name + ".do", params, TIMEOUT);
		try {
			return JSON.parseObject(result, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Map<String, String> params(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/** 意见反馈 */
	public BaseMode ideareturn(String memberId, String content, String type) {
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

	/** 确认订单:购物车中选中的商品、默认收货地址和总价 */
	public SureListMode getSureListDate(String memberId) {
		return post("getSureListDate", params("memberId", memberId), SureListMode.class);
	}

	/** 会员的收货地址列表 */
	public List<SelectAddessMode> selectAddress(String memberId) {
		JSONArray list = post("selectAddress", params("memberId", memberId), JSONArray.class);
		return list == null ? null : list.toJavaList(SelectAddessMode.class);
	}

	/** 新增收货地址,成功返回"true" */
	public String AddAddress(String memberId, String siteName, String province, String city, String district, String consignee,
			String phone, String isDefault, String latitude, String longitude, String title, String alternateMobile, String detailedAdds) {
		return post("AddAddress", params("memberId", memberId, "siteName", siteName, "province", province, "city", city,
				"district", district, "consignee", consignee, "phone", phone, "isDefault", isDefault, "latitude", latitude,
				"longitude", longitude, "title", title, "alternateMobile", alternateMobile, "detailedAdds", detailedAdds), String.class);
	}

	/** 编辑收货地址(含设为默认),成功返回"true" */
	public String editAddress(String memberId, String receiptsiteId, String siteName, String province, String city, String district,
			String consignee, String phone, String isDefault, String latitude, String longitude, String title, String alternateMobile,
			String detailedAdds) {
		return post("editAddress", params("memberId", memberId, "receiptsiteId", receiptsiteId, "siteName", siteName,
				"province", province, "city", city, "district", district, "consignee", consignee, "phone", phone,
				"isDefault", isDefault, "latitude", latitude, "longitude", longitude, "title", title,
				"alternateMobile", alternateMobile, "detailedAdds", detailedAdds), String.class);
	}

	/** 省市区数据 */
	public CityMode getCity() {
		return post("getCity", params(), CityMode.class);
	}

	/** 专车配送的可选时间段 */
	public List<ChoseSendTime> getsendtime() {
		JSONArray list = post("getsendtime", params(), JSONArray.class);
		return list == null ? null : list.toJavaList(ChoseSendTime.class);
	}

	/** 配送费:配送方式 1快递 2专车 3自提,可带礼券 */
	public LogisticsMode logios(String memberId, String siteId, String isSpecialCar, String bonusId) {
		return post("logios", params("memberId", memberId, "siteId", siteId, "isSpecialCar", isSpecialCar, "bonusId", bonusId),
				LogisticsMode.class);
	}

	/** 提交订单:由购物车中选中的商品生成订单 */
	public ordersubmitMode orderSubmit(String memberId, String siteId, String bonusId, String isInvoice, String invTitle,
			String invContent, String payType, String source, String deliveryTime, String invoiceAmount, String version) {
		return post("orderSubmit", params("memberId", memberId, "siteId", siteId, "bonusId", bonusId, "isInvoice", isInvoice,
				"invTitle", invTitle, "invContent", invContent, "payType", payType, "source", source,
				"deliveryTime", deliveryTime, "invoiceAmount", invoiceAmount, "version", version), ordersubmitMode.class);
	}

	/** 余额支付订单 */
	public BaseMode adminPay(String memberId, String ordersId, String payPwd) {
		return post("adminPay", params("memberId", memberId, "ordersId", ordersId, "payPwd", payPwd), BaseMode.class);
	}

	/** 我的礼券：isIndate "1"未使用、"2"已过期，分页 */
	public List<GiftcertiFicateMode> getMygiftCertificateDate(String memberId, String shoppingcard, String isIndate, String page, String max) {
		return post("getMygiftCertificateDate", params("memberId", memberId, "shoppingcard", shoppingcard, "isIndate", isIndate,
				"page", page, "max", max), JSONArray.class).toJavaList(GiftcertiFicateMode.class);
	}

	/** 可赠送的礼券种类 */
	public List<SendGiftCertificateMode> sendGiftCertificate() {
		return post("sendGiftCertificate", params(), JSONArray.class).toJavaList(SendGiftCertificateMode.class);
	}

	/** 赠送礼券给会员号或手机号 */
	public BaseMode snedliquan(String memberId, String bonusTypeId, String memberNum) {
		return post("snedliquan", params("memberId", memberId, "bonusTypeId", bonusTypeId, "memberNum", memberNum), BaseMode.class);
	}
}
