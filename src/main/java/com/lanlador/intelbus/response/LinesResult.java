/*
 * Wraps a raw List of lines from a route query, beside the inherited status fields.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 路线查询的结果
 * 
 */
public final class LinesResult extends BaseResponse {
	private static final long serialVersionUID = 7875907014481720209L;
	private List lines;

	public final List getLines() {
		return lines;
	}

	public final void setLines(List lines) {
		this.lines = lines;
	}

}
