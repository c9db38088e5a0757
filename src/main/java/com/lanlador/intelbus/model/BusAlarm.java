/*
 * Bus-arrival alarm record for one line and station: what it watches, the next stop, the
 * direction, whether it is on, how and how loudly it alerts, which week days and time it covers,
 * plus arrival time, distance and position. Accessors store and return values as given with no
 * checks. Ids, times, coordinates and distance therefore stay text, and unset int codes read as 0.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class BusAlarm extends BaseResponse {

	/**
	 * Reads 0 until setId runs, so an id of 0 looks the same as one never set.
	 */
	private int id;
	private String lineId;
	private String lineName;
	private String stationId;
	private String stationName;
	private String nextBussiteId;
	private String nextBussiteName;
	/**
	 * Direction is an int code rather than a boolean or enum, and nothing here limits it to
	 * particular values.
	 */
	private int upOrDown;
	/**
	 * On/off state is an int, not a boolean, so any value can be stored, not just two.
	 */
	private int onOff;
	/**
	 * Alert mode and volume are int codes whose ranges are not checked here.
	 */
	private int alamWay;
	private int alarmVolum;
	/**
	 * Week days and daily time are kept as the text received, so callers must parse them.
	 */
	private String weekCareDay;
	private String dayCareStime;
	private String createTime;
	private String updateTime;
	private String arriveTime;
	/**
	 * Distance and coordinates are strings and must be parsed before any arithmetic; unset values
	 * are null.
	 */
	private String distance;
	private String lon;
	private String lat;
	
	public final int getId() {
		return id;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public final String getLineId() {
		return lineId;
	}
	public final void setAlamWay(int alamWay) {
		this.alamWay = alamWay;
	}
	public final void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public final String getLineName() {
		return lineName;
	}
	public final void setAlarmVolum(int alarmVolum) {
		this.alarmVolum = alarmVolum;
	}
	public final void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public final String getStationId() {
		return stationId;
	}
	public final void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
	public final void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public final String getStationName() {
		return stationName;
	}
	public final void setOnOff(int onOff) {
		this.onOff = onOff;
	}
	public final void setNextBussiteName(String nextBussiteName) {
		this.nextBussiteName = nextBussiteName;
	}
	public final void setNextBussiteId(String nextBussiteId) {
		this.nextBussiteId = nextBussiteId;
	}
	public final int getAlamWay() {
		return alamWay;
	}
	public final void setWeekCareDay(String weekCareDay) {
		this.weekCareDay = weekCareDay;
	}
	public final String getNextBussiteName() {
		return nextBussiteName;
	}
	public final void setDayCareStime(String dayCareStime) {
		this.dayCareStime = dayCareStime;
	}
	public final int getAlarmVolum() {
		return alarmVolum;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final int getUpOrDown() {
		return upOrDown;
	}
	public final void setDistance(String distance) {
		this.distance = distance;
	}
	public final String getWeekCareDay() {
		return weekCareDay;
	}
	public final void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public final String getDayCareStime() {
		return dayCareStime;
	}
	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public final String getCreateTime() {
		return createTime;
	}
	public final void setLon(String lon) {
		this.lon = lon;
	}
	public final String getDistance() {
		return distance;
	}
	public final void setLat(String lat) {
		this.lat = lat;
	}
	public final String getArriveTime() {
		return arriveTime;
	}
	public final int getOnOff() {
		return onOff;
	}
	public final String getLon() {
		return lon;
	}
	public final String getLat() {
		return lat;
	}
	
	
	
}
