/*
 * Wraps a raw List of bus vehicles beside the inherited status fields, and it is null until
 * setBusCars is called.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 公交车信息
 * 
 */
public final class BusCarsResult extends BaseResponse {
	private static final long serialVersionUID = 6073057253043141396L;
	private List busCars;

	public final List getBusCars() {
		return busCars;
	}

	public final void setBusCars(List busCars) {
		this.busCars = busCars;
	}

}
