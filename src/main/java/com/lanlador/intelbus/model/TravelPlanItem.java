/*
 * One entry of a travel plan: the owning plan's id, an item type code, the Locatable the entry
 * refers to, a remark and the stop text. itemType and item are kept independently, and this class
 * never checks that they agree.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.contract.Locatable;
import com.lanlador.intelbus.model2.BaseResponse;

public final class TravelPlanItem extends BaseResponse
{
	
	private static final long serialVersionUID = -7095564674654012472L;

	private int planId;
	private int itemType;
	private Locatable item;
	private String travelPlanItemRemark;
	/**
	 * Stops ridden on a bus-line item, as the text received.
	 */
	private String stopSites;
	
	public final int getItemType() {
		return itemType;
	}

	public final void setPlanId(int planId) {
		this.planId = planId;
	}

	public final void setItem(Locatable item) {
		this.item = item;
	}

	public final Locatable getItem() {
		return item;
	}

	public final void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public final void setStopSites(String stopSites) {
		this.stopSites = stopSites;
	}

	public final String getStopSites() {
		return stopSites;
	}
}
