/*
 * Links a request class to the response class that holds its reply. It is kept at runtime for
 * reflective lookup.
 */
package com.base.common.volleywrapper.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求对应的响应实体类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CorrespondingResponseEntity {
	Class<? extends BaseResponseEntity> correspondingResponseClass();
}
