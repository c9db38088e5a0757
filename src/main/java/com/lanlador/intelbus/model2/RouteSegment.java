/*
 * Describes one segment of a route: a string id and name, a distance, a travel-time string, and
 * start and end GisCoord points. It also keeps the line geometry twice, once as a List and once as
 * the raw coordinate string. It shares the Locatable marker with PlaceInfo.
 */
package com.lanlador.intelbus.model2;

import com.lanlador.intelbus.contract.Locatable;
import java.util.List;

/**
 * 路线段
 * 
 */
public class RouteSegment extends BaseResponse implements Locatable {
	private static final long serialVersionUID = -5451760990568816186L;
	private String id;
	private String name;
	private double distance;
	private String travelTime;
	private GisCoord startGisCoord;
	private GisCoord endGisCoord;
	/**
	 * The raw List fixes no element type, so the caller must cast each element read from it.
	 */
	private List lineGisCoords;
	/**
	 * Kept as the unparsed string alongside lineGisCoords, and setting one does not update the
	 * other.
	 */
	private String lineGisCoordsOrigin;

	public final void setDistance(double distance) {
		this.distance = distance;
	}

	public final void setStartGisCoord(GisCoord startGisCoord) {
		this.startGisCoord = startGisCoord;
	}

	public final void setEndGisCoord(GisCoord endGisCoord) {
		this.endGisCoord = endGisCoord;
	}

	/**
	 * 线段id
	 */
	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * 线段名称
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * 线段预计时间
	 */
	public final void setTravelTime(String travelTime) {
		this.travelTime = travelTime;
	}

	/**
	 * 原始的线段坐标
	 */
	public final void setLineGisCoordsOrigin(String lineGisCoordsOrigin) {
		this.lineGisCoordsOrigin = lineGisCoordsOrigin;
	}

	/**
	 * 线段ID
	 */
	public final String getId() {
		return id;
	}

	/**
	 * 线段名称
	 */
	public final String getName() {
		return name;
	}

	/**
	 * 距离
	 */
	public final double getDistance() {
		return distance;
	}

	/**
	 * 终点坐标
	 */
	public final GisCoord getEndGisCoord() {
		return endGisCoord;
	}

	/**
	 * 线段坐标
	 */
	public final List getLineGisCoords() {
		return lineGisCoords;
	}

	/**
	 * 原始的线段坐标
	 */
	public final String getLineGisCoordsOrigin() {
		return lineGisCoordsOrigin;
	}

}
