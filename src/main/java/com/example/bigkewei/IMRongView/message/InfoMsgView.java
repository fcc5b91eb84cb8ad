/*
 * Shows a notification as one line: the sender's name followed directly by the message text, with
 * no separator.
 */
package com.example.bigkewei.IMRongView.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.bigkewei.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

/**
 * @ClassName: InfoMsgView
 * @Description:通知消息：用户进入直播间
 */
public class InfoMsgView extends BaseMsgView {

	private TextView textView;

	public InfoMsgView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.msg_info_view, this);
		textView = (TextView) findViewById(R.id.textView);
	}

	@Override
	public void setContent(MessageContent msgContent) {
		// The cast requires an InformationNotificationMessage, which ChatListAdapter guarantees.
		InformationNotificationMessage msg = (InformationNotificationMessage) msgContent;
		// Without user info, only the message text is shown.
		textView.setText((msg.getUserInfo() == null ? "" : msg.getUserInfo().getName()) + msg.getMessage());
	}
}
