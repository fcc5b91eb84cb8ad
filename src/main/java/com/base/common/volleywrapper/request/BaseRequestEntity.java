/*
 * Base for request entities described by annotations: the class-level Action gives the path, and
 * fields marked RequestParam or PostEntityParam give query parameters or JSON body members through
 * their getters. Constructing a subclass registers its path with the response class named by its
 * CorrespondingResponseEntity annotation. A field is skipped when its key is empty, its getter
 * returns null, or the getter lookup or call throws.
 */
package com.base.common.volleywrapper.request;

import android.net.Uri;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.utils.LogUtils;
import com.base.common.volleywrapper.MultipartEntity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;

public abstract class BaseRequestEntity extends AbstractEntity {

	/**
	 * 注册当前请求的Action与对应的响应实体
	 */
	public BaseRequestEntity() {
		// Runs from the base constructor, before subclass fields are set, which works because
		// getAction reads only the class annotation.
		registAction(getAction());
	}

	public void registAction(String key) {
		// Without this annotation nothing is registered for the path.
		CorrespondingResponseEntity crp = getClass().getAnnotation(
				CorrespondingResponseEntity.class);
		if (crp != null) {
			RequestResponseMatching.putClass(key,
					crp.correspondingResponseClass());
		}
	}

	/**
	 * 获得URL的请求路径
	 */
	public String getAction() {
		// Every concrete subclass needs an Action annotation; without one, action() is called on
		// null and throws.
		com.base.common.volleywrapper.request.Action action = getClass()
				.getAnnotation(
						com.base.common.volleywrapper.request.Action.class);
		
		String path = action.action();
		return path;
	}

	/**
	 * 获取实体类属性中定义的参数
	 * 
	 * @return 带查询参数的完整请求地址
	 */
	public String getRequestUrl() {
		// getDeclaredFields returns only the subclass's own fields, so parameters declared in a
		// parent entity are not included.
		Field[] fields = getClass().getDeclaredFields();

		// For example, with action "goods/list" and a RequestParam key "page" whose getter returns
		// 2, the result is BASEURL/goods/list?page=2.
		Uri uri = Uri.parse(getBaseUrl() + "/" + getAction());
		Uri.Builder builder = uri.buildUpon();
		// 添加参数

		for (Field field : fields) {
			RequestParam param = null;
			if ((param = field.getAnnotation(RequestParam.class)) != null) {
				if (param.key().equals(""))
					continue;
				try {

					Method method = getGetterMethodForField(field);
					// The getter is called once more for each use below, so it must return the
					// same value each time.
					if (method.invoke(this) != null) {
						LogUtils.log("urlparam", ""+method.invoke(this));
						LogUtils.log("urlparam", ""+URLEncoder.encode(String.valueOf(method.invoke(this))));
						// appendQueryParameter percent-encodes the value itself; the URLEncoder
						// call above only feeds the log.
						builder.appendQueryParameter(param.key(),
								String.valueOf(method.invoke(this)));
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		return builder.build().toString();
	}
	public String getBaseUrl(){
		return BASEURL;
	}
	/**
	 * The prefix for every request path; subclasses can override getBaseUrl to change it.
	 */
	public static final String BASEURL="http://www.shop.example";
	/**
	 * POST请求时，获取实体类属性中定义的参数
	 * 
	 * @return 返回JSONObject
	 */
	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonObject = new JSONObject();
		Field[] fields = getClass().getDeclaredFields();

		for (Field field : fields) {
			PostEntityParam param = null;
			if ((param = field.getAnnotation(PostEntityParam.class)) != null) {
				if (param.key().equals(""))
					continue;

				try {
					Method method = getGetterMethodForField(field);

					if (method.invoke(this) != null) {
						try {
							// Each value is stored as its String.valueOf text, so 3 becomes "3"
							// and true becomes "true" in the JSON.
							jsonObject.put(param.key(), String.valueOf(method
									.invoke(this)));
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonObject;
	}

	@Override
	public Map<String, String> getFormMap() {
		// This base supplies no form fields or multipart body; both methods return null.
		return null;
	}

	@Override
	public MultipartEntity getFormEntity() {
		return null;
	}

}
