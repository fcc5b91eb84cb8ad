package com.example.bigkewei.ope.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.HashMap;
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

	/** 直播分类 */
	public com.example.bigkewei.mode.LiveClassifyMode getliveclassify(String key) {
		return post("getliveclassify", params("key", key), com.example.bigkewei.mode.LiveClassifyMode.class);
	}
}
