// Part of the stand-in for the RongCloud chat client: a received message, its object name and content.
package io.rong.imlib.model;

public class Message {

	private final String objectName;
	private final MessageContent content;
	private final Conversation.ConversationType conversationType;

	public Message(String objectName, MessageContent content, Conversation.ConversationType conversationType) {
		this.objectName = objectName;
		this.content = content;
		this.conversationType = conversationType;
	}

	public String getObjectName() {
		return objectName;
	}

	public MessageContent getContent() {
		return content;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}
}
