package com.lanlador.intelbus.types;

/**
 * Relation of a matched phone contact to the user, as parsed from social.get.phone.adapt
 * ("added" 1 = already a friend, any other value = a member who is not a friend).
 */
public enum FriendType {
	TYPE_FRIENDS(1),
	TYPE_UN_FRIENDS(2);

	private final int code;

	private FriendType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
