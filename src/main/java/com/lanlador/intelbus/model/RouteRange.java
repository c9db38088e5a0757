/*
 * Start and end of a route, built on RecordId: a name plus a longitude and latitude for each end,
 * with coordinates as doubles. Accessors pass values through unchanged. Nothing checks that a name
 * matches its coordinates or that the values lie in valid ranges.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.RecordId;

public final class RouteRange extends RecordId
{
	private static final long serialVersionUID = 1753708475401839974L;
	
	private String startName;
	private String endName;
	/**
	 * All four coordinates read 0.0 until their setters run.
	 */
	private double startLon;
	private double startLat;
	private double endLon;
	private double endLat;
	
	public final double getStartLon() {
		return startLon;
	}
	
	public final void setStartLon(double startLon) {
		this.startLon = startLon;
	}
	
	public final void setStartName(String name) {
		this.startName = name;
	}
	
	public final String getStartName() {
		return startName;
	}
	
	public final double getStartLat() {
		return startLat;
	}
	
	public final void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public final String getEndName() {
		return endName;
	}
	
	public final void setEndName(String name) {
		this.endName = name;
	}
	
	public final double getEndLon() {
		return endLon;
	}

	
	public final void setEndLon(double endLon) {
		this.endLon = endLon;
	}
	
	public final double getEndLat() {
		return endLat;
	}
	
	
	public final void setEndLat(double endLat) {
		this.endLat = endLat;
	}

}
