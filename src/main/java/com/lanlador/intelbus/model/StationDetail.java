/*
 * Extends PlaceInfo with a station picture url, remark, address, followed-line count and two raw
 * lists of buses, and implements Listable. Accessors exist only for the remark, address,
 * coming-car list and selected child id.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.model2.PlaceInfo;

import java.util.List;

public final class StationDetail extends PlaceInfo implements Listable {

	private static final long serialVersionUID = 985555728968427437L;

	// 站点图片地址
	private String picUrl;

	// 站点描述
	private String siteRemark;

	// 站点地址
	private String siteAddr;
	// 关注线路数
	private int careBuslineNum;
	// 距离站点最近的公车
	private List nextComingCarList;
	
	private List nextBusList;
	/**
	 * Id of the line chosen under this station in the station list.
	 */
	private String selectedChildId;

	public String getSiteRemark() {
		return siteRemark;
	}

	public void setSiteAddr(String siteAddr) {
		this.siteAddr = siteAddr;
	}

	/**
	 * Stores the list by reference, so later changes to it by the caller show through
	 * getNextComingCarList.
	 */
	public void setNextComingCarList(List nextComingCarList) {
		this.nextComingCarList = nextComingCarList;
	}

	public List getNextComingCarList() {
		return nextComingCarList;
	}

	public void setSelectedChildId(String selectedChildId) {
		this.selectedChildId = selectedChildId;
	}

}
