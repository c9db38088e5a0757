/*
 * Wraps a raw List of filter results beside the inherited status fields, and the list is null
 * until setFilterRets is called.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 过滤结果
 * 
 */
public final class FilterResult extends BaseResponse{
	private static final long serialVersionUID = 8388419526645576928L;
	private List filterRets;

	public final List getFilterRets() {
		return filterRets;
	}

	public final void setFilterRets(List filterRets) {
		this.filterRets = filterRets;
	}

	
}
