/*
 * Wraps the list of travel plans from a start point to an end point, beside the inherited status
 * fields, and its elements are untyped.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 从起点到终点的行车计划查询结果
 * 
 */
public final class PlansResult extends BaseResponse {
	private static final long serialVersionUID = -3371656881764533091L;
	private List plans;

	public final List getPlans() {
		return plans;
	}

	public final void setPlans(List plans) {
		this.plans = plans;
	}

	
}
