/*
 * Wraps a list of predicted arrival times with the inherited status fields, and it stays null
 * until setArriveTimeList runs.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 到达站台时间预测结果
 * 
 */
public final class ArriveTimesResult extends BaseResponse {
	private List ArriveTimeList;

	public final List getArriveTimeList() {
		return ArriveTimeList;
	}

	public final void setArriveTimeList(List arriveTimeList) {
		this.ArriveTimeList = arriveTimeList;
	}

}
