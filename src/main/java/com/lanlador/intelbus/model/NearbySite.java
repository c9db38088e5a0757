/*
 * Describes one nearby entry: a lineOrSiteId, an int type, line and station names, coordinates and
 * a service start and end time. Everything except the int id and type is a string, and every field
 * except id has both getter and setter.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class NearbySite extends BaseResponse {

    private static final long serialVersionUID = -2530139116493927477L;
    private int id;
    /**
     * Stored and returned as given; nothing here ties its value to type.
     */
    private String lineOrSiteId;
    /**
     * Int type, 0 until setType is called; no constants for it are defined here.
     */
    private int type;
    private String lineName;
    private String stationName;
    /**
     * Coordinates as strings, so distance or map work must parse them.
     */
    private String lat;
    private String lon;
    private String startServiceTime;
    private String endServiceTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getLineOrSiteId() {
        return lineOrSiteId;
    }

    public void setLineOrSiteId(String lineOrSiteId) {
        this.lineOrSiteId = lineOrSiteId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getType() {
        return type;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
    
    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }
    
    public String getLon() {
        return lon;
    }
    
    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }
    
    public String getStartServiceTime() {
        return startServiceTime;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

}
