/*
 * Carries a gift or like event as two strings, type and text, sent under the LIVE:GiftMsg tag.
 */
package com.example.bigkewei.IMRongView.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 礼物消息：type "1" 为点赞的心，"2" 为送出的礼物（text 为数量和礼物名）。
 */
@MessageTag("LIVE:GiftMsg")
public class GiftMessage extends MessageContent {

	private String type;
	private String text;

	public GiftMessage(String type, String text) {
		this.type = type;
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
