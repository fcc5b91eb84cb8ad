/*
 * Carries the stream-mode type string under the LIVE:PlayerMsg tag; the constructor is its only
 * setter.
 */
package com.example.bigkewei.IMRongView.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 主播推流方式消息：type "1" 手机直播开始，"2" 手机直播结束。
 */
@MessageTag("LIVE:PlayerMsg")
public class PlayerMessage extends MessageContent {

	private String type;

	public PlayerMessage(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
