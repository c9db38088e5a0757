/*
 * Wraps a raw List of points of interest beside the inherited status fields, and it is null until
 * setPois runs.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * POI查询结果
 * 
 */
public final class PoiResult extends BaseResponse{
	private static final long serialVersionUID = -3778504809333923802L;
	private List pois;

	public final List getPois() {
		return pois;
	}

	public final void setPois(List pois) {
		this.pois = pois;
	}
	
	
}
