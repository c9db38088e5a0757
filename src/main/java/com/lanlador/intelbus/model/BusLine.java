package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

/**
 * A bus line inside a transfer segment, known by its name (for example "12路(北站)").
 */
public final class BusLine extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String name;

	public final String getName() {
		return name;
	}
}
