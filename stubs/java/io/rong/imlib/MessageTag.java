// Part of the stand-in for the RongCloud chat client: names a message class's object name (e.g. "RC:TxtMsg").
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
	String value();
}
