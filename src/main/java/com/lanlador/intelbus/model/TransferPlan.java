package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

import java.util.List;

/**
 * A transfer plan as its ordered list of TransferSegment.
 */
public final class TransferPlan extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private List segments;

	public final List getSegments() {
		return segments;
	}
}
