/*
 * Business record built on RecordId: a business id string, a numeric type, a name, a remark and a
 * longitude/latitude pair held as doubles. Accessors store and return values unchanged. Unset
 * coordinates read as 0.0, which is a real position, so a missing location cannot be told apart
 * from one at zero by value alone.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.RecordId;

public final class BusinessInfo extends RecordId {

	private static final long serialVersionUID = -3353988343552011134L;
	
	private String busiId;
	private int busiType;
	private String busiName;
	private String busiRemark;
	private double lon;
	private double lat;
	
	public final String getBusiId() {
		return busiId;
	}
	
	public final void setBusiId(String busiId) {
		this.busiId = busiId;
	}
	public final int getBusiType() {
		return busiType;
	}
	
	public final void setBusiType(int busiType) {
		this.busiType = busiType;
	}
	public final String getBusiName() {
		return busiName;
	}
	
	public final void setBusiName(String busiName) {
		this.busiName = busiName;
	}
	public final String getBusiRemark() {
		return busiRemark;
	}
	
	public final void setBusiRemark(String busiRemark) {
		this.busiRemark = busiRemark;
	}
	
	public final double getLon() {
		return lon;
	}
	
	public final void setLon(double lon) {
		this.lon = lon;
	}
	
	public final double getLat() {
		return lat;
	}
	
	public final void setLat(double lat) {
		this.lat = lat;
	}
	
}
