package com.example.bigkewei.ope.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.GiftcertiFicateMode;
import com.example.bigkewei.mode.IntegralShoppingMode;
import com.example.bigkewei.mode.LpCardMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.mode.SendGiftCertificateMode;
import com.example.bigkewei.mode.ShareGiftMode;
import com.example.bigkewei.mode.YeMode;
import com.example.bigkewei.mode.inteShopConvertMode;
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

	/** 礼品卡说明 */
	public List<LpCardMode> looklpintro() {
		return post("looklpintro", params(), JSONArray.class).toJavaList(LpCardMode.class);
	}

	/** 礼品卡充值到余额 */
	public BaseMode giftcard(String memberId, String cardNum, String pwd) {
		return post("giftcard", params("memberId", memberId, "cardNum", cardNum, "pwd", pwd), BaseMode.class);
	}

	/** 余额明细 */
	public List<YeMode> getYeList(String memberId) {
		return post("getYeList", params("memberId", memberId), JSONArray.class).toJavaList(YeMode.class);
	}

	/** 积分商城 */
	public List<IntegralShoppingMode> getIntegralShoppingDate(String memberId) {
		return post("getIntegralShoppingDate", params("memberId", memberId), JSONArray.class).toJavaList(IntegralShoppingMode.class);
	}

	/** 积分兑换礼券 */
	public inteShopConvertMode inteShopConvert(String memberId, String bonusTypeId, String num) {
		return post("inteShopConvert", params("memberId", memberId, "bonusTypeId", bonusTypeId, "num", num), inteShopConvertMode.class);
	}

	/** 分享有礼：礼券与推荐码 */
	public ShareGiftMode getShareGiftData(String memberId) {
		return post("getShareGiftData", params("memberId", memberId), ShareGiftMode.class);
	}
}
