package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

/**
 * One segment of a transfer plan. type is a SegmentType value; for a bus-line segment data is the
 * BusLine ridden.
 */
public final class TransferSegment extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private int type;
	private Object data;

	public final int getType() {
		return type;
	}

	public final Object getData() {
		return data;
	}
}
