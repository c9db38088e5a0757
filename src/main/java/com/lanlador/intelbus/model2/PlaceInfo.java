/*
 * Describes a named place with a string id, a GisCoord position and a memo about that position. It
 * shares the Locatable marker with RouteSegment, so both can be handled as one kind of located
 * item.
 */
package com.lanlador.intelbus.model2;

import com.lanlador.intelbus.contract.Locatable;

/**
 * 地点信息
 * 
 */
public class PlaceInfo extends BaseResponse implements Locatable {
	private static final long serialVersionUID = -6152808214393548537L;
	private String id;
	private String name;
	private GisCoord gisCoord;
	private String gisCoordMemo;

	public final void setGisCoord(GisCoord gisCoord) {
		this.gisCoord = gisCoord;
	}

	/**
	 * id
	 */
	public final void setId(String id) {
		this.id = id;
	}

	
	public final String getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	/**
	 * 坐标备注
	 */
	public final void setGisCoordMemo(String gisCoordMemo) {
		this.gisCoordMemo = gisCoordMemo;
	}

	/**
	 * 地点坐标
	 */
	public final GisCoord getGisCoord() {
		return gisCoord;
	}
}
