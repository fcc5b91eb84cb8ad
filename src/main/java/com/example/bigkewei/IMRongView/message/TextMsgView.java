/*
 * Shows a text message as the sender's name and the content, in two text views.
 */
package com.example.bigkewei.IMRongView.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.bigkewei.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * @ClassName: TextMsgView
 * @Description:文本消息：发送者和内容
 */
public class TextMsgView extends BaseMsgView {

	private TextView username;
	private TextView textView;

	public TextMsgView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
		username = (TextView) findViewById(R.id.username);
		textView = (TextView) findViewById(R.id.textView);
	}

	@Override
	public void setContent(MessageContent msgContent) {
		TextMessage msg = (TextMessage) msgContent;
		// The colon is added only when there is a sender, e.g. sender "A" shows "A："; without user
		// info the name is empty and no colon appears.
		username.setText(msg.getUserInfo() == null ? "" : msg.getUserInfo().getName() + "：");
		textView.setText(msg.getContent());
	}
}
