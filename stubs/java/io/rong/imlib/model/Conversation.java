// Part of the stand-in for the RongCloud chat client: the kind of conversation a message belongs to.
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType { CHATROOM }
}
