/*
 * Marks a request class with its URL path. It is kept at runtime, so it can be read by reflection.
 */
package com.base.common.volleywrapper.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求的URL路径，相对于BaseRequestEntity.BASEURL
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Action {
	String action();
}
