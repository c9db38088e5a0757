package com.lanlador.intelbus.types;

/**
 * Kind of a step of a travel plan, in the order a plan shows them.
 */
public enum SegmentType {
	TYPE_START(0, "起点"),
	TYPE_WALK(1, "步行"),
	TYPE_BUSLINE(2, "公交"),
	TYPE_TRANSFER(3, "换乘"),
	TYPE_END(4, "终点");

	private final int code;
	private final String name;

	private SegmentType(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public final int getCode() {
		return code;
	}

	public final int getValue() {
		return code;
	}

	public final String getName() {
		return name;
	}
}
