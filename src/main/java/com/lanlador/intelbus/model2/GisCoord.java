/*
 * Holds a position as a longitude/latitude pair of doubles, along with the inherited BaseResponse
 * status fields.
 */
package com.lanlador.intelbus.model2;

/**
 * gis坐标
 * 
 */
public class GisCoord extends BaseResponse{
	private static final long serialVersionUID = -7554963556569123616L;
	private double lon;
	private double lat;

	public GisCoord() {
	}

	/**
	 * Longitude comes first: new GisCoord(120.5, 31.2) sets lon to 120.5 and lat to 31.2, while
	 * the empty constructor leaves both at 0.0.
	 */
	public GisCoord(double lon, double lat) {
		this.lon = lon;
		this.lat = lat;
	}

	/**
	 * 经度
	 */
	public final double getLon() {
		return lon;
	}

	/**
	 * 经度
	 * 
	 * @param lon
	 */
	public final void setLon(double lon) {
		this.lon = lon;
	}

	/**
	 * 纬度
	 */
	public final double getLat() {
		return lat;
	}

	/**
	 * 纬度
	 * 
	 * @param lat
	 */
	public final void setLat(double lat) {
		this.lat = lat;
	}
}
