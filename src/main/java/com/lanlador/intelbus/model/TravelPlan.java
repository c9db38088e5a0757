/*
 * One candidate travel plan: total time, distance, remark and walking distance as text, an int id,
 * start and end PlaceInfo points, and a list of plan items. The list is stored and returned by
 * reference, so a caller that edits the returned list edits the plan itself.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.model2.PlaceInfo;

import java.util.List;

public final class TravelPlan extends BaseResponse
{
	private static final long serialVersionUID = 3706506372858054719L;

	private String planTime;
	private String planDistance;
	private String planRemark;
	private String planWalkDistance;
	private int planId;
	private PlaceInfo startPoint;
	private PlaceInfo endPoint;
	/**
	 * Raw List with no element type, so callers cast each element themselves.
	 */
	private List items;

	public final String getPlanTime() {
		return planTime;
	}
	
	public final void setStartPoint(PlaceInfo startPoint) {
		this.startPoint = startPoint;
	}
	
	public final void setPlanTime(String planTime) {
		this.planTime = planTime;
	}
	
	public final void setItems(List items) {
		this.items = items;
	}

	public final String getPlanWalkDistance() {
		return planWalkDistance;
	}
	
	public final void setEndPoint(PlaceInfo endPoint) {
		this.endPoint = endPoint;
	}
	
	public final void setPlanWalkDistance(String planWalkDistance) {
		this.planWalkDistance = planWalkDistance;
	}
	
	public final PlaceInfo getStartPoint() {
		return startPoint;
	}

	public final PlaceInfo getEndPoint() {
		return endPoint;
	}
	
	public final List getItems() {
		return items;
	}
}
