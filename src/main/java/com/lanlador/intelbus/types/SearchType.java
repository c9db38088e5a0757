package com.lanlador.intelbus.types;

/**
 * How a member was found when a friend request is sent (social.add.friend's "add_type").
 */
public enum SearchType {
	TYPE_FILTER(1, "通过手机号查找"),
	TYPE_NEAR_FRIENDS(2, "来自附近的人"),
	TYPE_MATCH_PHONE_MAIL_LIST(3, "来自手机通讯录");

	private final int code;
	private final String description;

	private SearchType(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * The text for an add type; an unknown type gives "".
	 */
	public static String getDescription(int code) {
		for (SearchType type : values()) {
			if (type.code == code) {
				return type.description;
			}
		}
		return "";
	}
}
