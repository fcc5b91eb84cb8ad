/*
 * Shows a gift message as the sender's name and "送出" followed by the gift text, using the same
 * layout as text messages.
 */
package com.example.bigkewei.IMRongView.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.bigkewei.R;

import io.rong.imlib.model.MessageContent;

/**
 * @ClassName: GiftMsgView
 * @Description:礼物消息：谁送出了什么礼物
 */
public class GiftMsgView extends BaseMsgView {

	private TextView username;
	private TextView textView;

	public GiftMsgView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
		username = (TextView) findViewById(R.id.username);
		textView = (TextView) findViewById(R.id.textView);
	}

	@Override
	public void setContent(MessageContent msgContent) {
		// The cast requires a GiftMessage, which ChatListAdapter guarantees. A message without
		// user info shows an empty name.
		GiftMessage msg = (GiftMessage) msgContent;
		username.setText(msg.getUserInfo() == null ? "" : msg.getUserInfo().getName());
		textView.setText("送出" + msg.getText());
	}
}
