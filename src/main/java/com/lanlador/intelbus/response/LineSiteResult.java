/*
 * Holds two lists from one search, lines and sites, beside the inherited status fields. Each is
 * set separately and stays null until its setter runs.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 查找线路，站点
 * 
 */
public final class LineSiteResult extends BaseResponse{
	private List lineList;
	private List siteList;

	public final List getLineList() {
		return lineList;
	}

	public final void setLineList(List lineList) {
		this.lineList = lineList;
	}

	public final List getSiteList() {
		return siteList;
	}

	public final void setSiteList(List siteList) {
		this.siteList = siteList;
	}
	
	
}
