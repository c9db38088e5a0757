/*
 * Returns the sites of one bus line, the id of the line running the opposite way and a list of
 * nearby stations, all beside the inherited status fields.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 线路站点
 * 
 */
public final class BusSiteResult extends BaseResponse{
	private static final long serialVersionUID = -3778504809333923802L;
	private List busSites;
	/**
	 * This separate line id is kept as a string, and it is null until setReverseBuslineId is
	 * called.
	 */
	private String reverseBuslineId;
	private List nearCareStationList;

	public final List getBusSites() {
		return busSites;
	}
	
	public final void setReverseBuslineId(String reverseBuslineId) {
		this.reverseBuslineId = reverseBuslineId;
	}

	public final void setBusSites(List busSites) {
		this.busSites = busSites;
	}

	/**
	 * 附近的站台列表
	 */
	public final List getNearCareStationList() {
		return nearCareStationList;
	}

	/**
	 * 附近的站台列表
	 * @param nearCareStationList
	 */
	public final void setNearCareStationList(List nearCareStationList) {
		this.nearCareStationList = nearCareStationList;
	}

	/**
	 * 反方向线路的id
	 */
	public final String getReverseBuslineId() {
		return reverseBuslineId;
	}
	
	
	
}
