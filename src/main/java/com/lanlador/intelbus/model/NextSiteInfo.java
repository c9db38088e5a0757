/*
 * Next-stop reply holding the next site and its arrival time as the strings received, with no
 * parsing; each is null until its setter runs.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class NextSiteInfo extends BaseResponse{

	private String nextSite;
	private String nextSiteArriveTime;
	
	public final String getNextSite() {
		return nextSite;
	}
	public final void setNextSite(String nextSite) {
		this.nextSite = nextSite;
	}
	public final String getNextSiteArriveTime() {
		return nextSiteArriveTime;
	}
	public final void setNextSiteArriveTime(String nextSiteArriveTime) {
		this.nextSiteArriveTime = nextSiteArriveTime;
	}
}
