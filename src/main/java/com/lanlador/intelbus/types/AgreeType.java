package com.lanlador.intelbus.types;

/**
 * Answer to a friend request, sent as social.add.friend.validate's "accept".
 */
public enum AgreeType {
	TYPE_AGREE(1, "已同意"),
	TYPE_DIS_AGREE(0, "已拒绝");

	private final int code;
	private final String description;

	private AgreeType(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * The text for an answer code; an unknown code gives "".
	 */
	public static String getDescription(int code) {
		for (AgreeType type : values()) {
			if (type.code == code) {
				return type.description;
			}
		}
		return "";
	}
}
