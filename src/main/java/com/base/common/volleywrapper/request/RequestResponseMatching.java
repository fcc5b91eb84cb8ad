/*
 * Keeps one process-wide map from action to response class; every access goes through synchronized
 * static methods.
 */
package com.base.common.volleywrapper.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Action与响应实体类的对应表，由BaseRequestEntity在构造时登记
 */
public class RequestResponseMatching {

	private static final Map<String, Class<? extends BaseResponseEntity>> matching = new HashMap<String, Class<? extends BaseResponseEntity>>();

	public static synchronized void putClass(String action,
			Class<? extends BaseResponseEntity> clazz) {
		// A second put for the same action replaces the earlier class.
		matching.put(action, clazz);
	}

	public static synchronized Class<? extends BaseResponseEntity> getClass(
			String action) {
		// Returns null for an action that was never registered.
		return matching.get(action);
	}
}
