/*
 * Carries one station as it sits on one bus line: line and station ids and names, coordinates,
 * service and arrival times, distance and the next station, all filled through setters. Ids, names
 * and times are plain strings with no parsing here; getters cover id, line, station, onOff, start
 * and end service time, arrival time and the next station's name, while the remaining fields have
 * setters only.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class BusLineStation extends BaseResponse {

    private static final long serialVersionUID = -5963834347565351954L;
    /**
     * Numeric row id, separate from the string lineId and stationId; it stays 0 until setId is
     * called.
     */
    private int id;
    private String lineId;
    /**
     * Int flag with no constants defined here; it defaults to 0 and is returned unchanged by
     * getOnOff.
     */
    private int onOff;
    private String lineName;
    private String stationId;
    private String stationName;
    /**
     * Latitude and longitude are kept as strings, so any distance or map work must parse them
     * first.
     */
    private String stationLat;
    private String stationLon;
    /**
     * Service window and arrival time are plain strings; no format is checked, so comparing them
     * relies on the sender's format.
     */
    private String startServiceTime;
    private String endServiceTime;
    private String arriveTime;
    private String createTime;
    private String updateTime;
    private String distance;
    /**
     * Next station is stored as id and name strings; only the name can be read back.
     */
    private String nextBusiteId;
    private String nextBusiteName;
    private String weekCareDay;
    private String dayCareStime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationLon(String stationLon) {
        this.stationLon = stationLon;
    }

    public void setStationLat(String stationLat) {
        this.stationLat = stationLat;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setWeekCareDay(String weekCareDay) {
        this.weekCareDay = weekCareDay;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNextBusiteName() {
        return nextBusiteName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setNextBusiteId(String nextBusiteId) {
        this.nextBusiteId = nextBusiteId;
    }

    public void setNextBusiteName(String nextBusiteName) {
        this.nextBusiteName = nextBusiteName;
    }

    public void setDayCareStime(String dayCareStime) {
        this.dayCareStime = dayCareStime;
    }
}
