package com.lanlador.intelbus.dao;

/**
 * The tables of the local database. DbManager creates them with the column order LocalRecordDao
 * reads by position.
 */
public enum TableName {
	/** Followed line and station pairs. */
	CARE_STATION_CAR("care_station_car"),
	/** Reminders: upOrDown 0 go to work, 1 back from work, 2 get-off (distance) alarm. */
	UPDOWN_STATION_CARE("updown_station_care"),
	/** Line and station search history. */
	DIRECT_SEARCH_HISTORY("direct_search_history"),
	/** Route (start and end) history. */
	TRANSFER_FILTER_HISTORY("transfer_filter_history"),
	/** Place search picks. */
	TOTAL_FILTER_HISTORY("total_filter_history"),
	/** The logged-in user, kept at id 1. */
	USER("user"),
	CHAT_MSG("chat_msg"),
	CHAT_SESSION("chat_session");

	private final String name;

	private TableName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
