package com.example.bigkewei.IMRongView.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播结束消息。
 */
@MessageTag("LIVE:LiveEndMsg")
public class LiveEndMessage extends MessageContent {
}
