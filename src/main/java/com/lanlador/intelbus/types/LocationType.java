package com.lanlador.intelbus.types;

/**
 * Kind of a favourite: a bus line, a bus station or a map point of interest.
 */
public enum LocationType {
	TYPE_BUSLINE(1),
	TYPE_BUSSITE(2),
	TYPE_POI(3);

	private final int code;

	private LocationType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	public final int getValue() {
		return code;
	}
}
