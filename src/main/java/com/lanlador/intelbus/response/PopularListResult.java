/*
 * Wraps a raw List of popular entries in the field populars, beside the inherited status fields.
 * It has the same shape as PopularPageResult.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 所谓流行列表结果
 * 
 */
public final class PopularListResult extends BaseResponse {
	private static final long serialVersionUID = 4470601677510543125L;
	private List populars;

	public final List getPopulars() {
		return populars;
	}

	public final void setPopulars(List populars) {
		this.populars = populars;
	}
	
	
}
