package com.lanlador.intelbus.types;

/**
 * Kind of a point shown on the surroundings map; merchants open their red-packet page.
 */
public enum MerchantType {
	TYPE_MERCHANT(1);

	private final int code;

	private MerchantType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
