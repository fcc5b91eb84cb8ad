/*
 * Declares the three body forms every request entity must supply, and finds the public getter for
 * a field by reflection.
 */
package com.base.common.volleywrapper.request;

import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.MultipartEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 请求实体的抽象父类：请求体的三种形式，以及按字段找getter
 */
public abstract class AbstractEntity {

	public abstract JSONObject toJSONObject();

	public abstract Map<String, String> getFormMap();

	public abstract MultipartEntity getFormEntity();

	/**
	 * 字段name对应getName()，boolean字段也可用isName()
	 */
	protected Method getGetterMethodForField(Field field)
			throws NoSuchMethodException {
		String name = field.getName();
		// Capitalizes the first letter, e.g. field "price" becomes "Price", and the first lookup
		// is "getPrice".
		String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			return getClass().getMethod("get" + suffix);
		} catch (NoSuchMethodException e) {
			// Only a primitive boolean field gets the is-prefix fallback, e.g. "isPrice"; a
			// Boolean field does not.
			if (field.getType() == boolean.class) {
				return getClass().getMethod("is" + suffix);
			}
			// When no fallback applies, the failure of the get-lookup is rethrown to the caller.
			throw e;
		}
	}
}
