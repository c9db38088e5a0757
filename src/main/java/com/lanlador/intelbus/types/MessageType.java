package com.lanlador.intelbus.types;

/**
 * Kind of a chat session (CHAT_SESSION.sessionType): a chat message, a friend request, a reply to a
 * friend request, or a merchant advert.
 */
public enum MessageType {
	TYPE_MSG(1),
	TYPE_FRIENDS_APPLY(2),
	TYPE_FRIENDS_ALLOW(3),
	TYPE_MERCHANT_ADV(4);

	private final int code;

	private MessageType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
