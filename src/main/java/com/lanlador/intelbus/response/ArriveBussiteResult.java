/*
 * Wraps the list of arrival predictions at bus sites with the inherited status fields, and the raw
 * List leaves the element type to the caller.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 到达站台信息预测结果
 * 
 */
public final class ArriveBussiteResult extends BaseResponse{
	private List arriveBussiteInfoList;

	public final List getArriveBussiteInfoList() {
		return arriveBussiteInfoList;
	}

	public final void setArriveBussiteInfoList(List arriveBussiteInfoList) {
		this.arriveBussiteInfoList = arriveBussiteInfoList;
	}
	
	
}
