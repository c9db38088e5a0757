/*
 * Wraps a raw List of cities, held in the field citys, beside the inherited status fields.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 城市列表结果
 *
 */
public final class CityListResult extends BaseResponse {
	private static final long serialVersionUID = -1410640586107744903L;
	private List citys;

	public final List getCitys() {
		return citys;
	}

	public final void setCitys(List citys) {
		this.citys = citys;
	}
	
	
}
