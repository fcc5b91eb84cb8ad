/*
 * Holds chat-room messages in arrival order and turns each one into a row view chosen by its
 * message class. Callers add messages with addMessage and must then call notifyDataSetChanged
 * themselves, since addMessage does not.
 */
package com.example.bigkewei.IMRongView.IMChatRoom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.bigkewei.IMRongView.message.BaseMsgView;
import com.example.bigkewei.IMRongView.message.GiftMessage;
import com.example.bigkewei.IMRongView.message.GiftMsgView;
import com.example.bigkewei.IMRongView.message.InfoMsgView;
import com.example.bigkewei.IMRongView.message.TextMsgView;
import com.example.bigkewei.IMRongView.message.UnknownMsgView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * 聊天室消息列表：每条消息按类型显示为文本、通知、礼物或未知消息。
 */
public class ChatListAdapter extends BaseAdapter {

	private List<MessageContent> msgList = new ArrayList<MessageContent>();

	public void addMessage(MessageContent msg) {
		// Appends without telling the list view.
		msgList.add(msg);
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is built on every call and convertView is not reused, so each row shows
		// only its own message.
		MessageContent content = msgList.get(position);
		BaseMsgView view;
		// Each branch picks the view whose setContent casts to this message class, so this mapping
		// must stay in step with those casts.
		if (content instanceof TextMessage) {
			view = new TextMsgView(parent.getContext());
		} else if (content instanceof InformationNotificationMessage) {
			view = new InfoMsgView(parent.getContext());
		} else if (content instanceof GiftMessage) {
			view = new GiftMsgView(parent.getContext());
		} else {
			// Any other message class, such as LiveEndMessage, gets the fallback view.
			view = new UnknownMsgView(parent.getContext());
		}
		view.setContent(content);
		return view;
	}
}
