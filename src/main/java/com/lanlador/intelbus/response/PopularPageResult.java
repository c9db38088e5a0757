/*
 * Carries one page of popular entries as a raw List in populars. Apart from its serialization ID,
 * it matches PopularListResult field for field.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 所谓流行页结果
 * 
 */
public final class PopularPageResult extends BaseResponse {
	private static final long serialVersionUID = 2867894595474620543L;
	private List populars;

	public final List getPopulars() {
		return populars;
	}

	public final void setPopulars(List populars) {
		this.populars = populars;
	}
	
	
}
