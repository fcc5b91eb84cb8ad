package com.example.bigkewei.ope.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.MyAdminMode;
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

	/** 找回支付密码 */
	public ResginMode findpaypwd(String phone, String code, String pwd) {
		return post("findpaypwd", params("phone", phone, "code", code, "pwd", pwd), ResginMode.class);
	}

	/** 账户信息:绑定手机、支付密码状态、客服电话、备用手机 */
	public MyAdminMode GetMyAdminDate(String memberId) {
		return post("GetMyAdminDate", params("memberId", memberId), MyAdminMode.class);
	}

	/** 设置("0")或修改("1")支付密码,返回状态"true"/"false" */
	public String SetTakeMoneyPwd(String memberId, String oldPwd, String newPwd, String type) {
		BaseMode bm = post("SetTakeMoneyPwd", params("memberId", memberId, "oldPwd", oldPwd, "newPwd", newPwd, "type", type), BaseMode.class);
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
}
