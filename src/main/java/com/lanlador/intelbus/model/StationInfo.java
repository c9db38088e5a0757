/*
 * Bus station record: id, name, service start and end times and coordinates, all as text, plus an
 * int type. Accessors pass values through unchanged.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class StationInfo extends BaseResponse {

    private String id;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * Coordinates are strings that are null until set, so parse them before any distance math.
     */
    private String lat;
    private String lon;
    /**
     * Starts at -1 rather than the int default 0, so getType returns -1 until setType runs. A
     * check against -1 therefore separates an unset type from a real 0.
     */
    private int type = -1;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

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

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getEndTime() {
        return endTime;
    }
    
    public final void setLon(String lon) {
		this.lon = lon;
	}
    
    public final String getLon() {
		return lon;
	}
    
    public final void setLat(String lat) {
		this.lat = lat;
	}
    
    public final String getLat() {
		return lat;
	}
    
}
