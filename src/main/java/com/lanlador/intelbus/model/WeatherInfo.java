/*
 * Weather reply for day and night: weather names and temperatures as text, plus a current temp, an
 * offset, a retrieval time and an int weather code. Only the day and night names and temperatures
 * have both getters and setters. The temperatures stay strings, so parse them before comparing: as
 * text, "9" sorts after "10".
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class WeatherInfo extends BaseResponse{
	
	private static final long serialVersionUID = 3734980592665724677L;

	private String dayWeatherName;
	private String nightWeatherName;
	private String dayTemp;
	private String nightTemp;
	private String temp;
	private int offset;
	private String getTime;
	private int weather;
	
	
	public final String getDayWeatherName() {
		return dayWeatherName;
	}
	public final void setDayWeatherName(String dayWeatherName) {
		this.dayWeatherName = dayWeatherName;
	}
	public final String getNightWeatherName() {
		return nightWeatherName;
	}
	public final void setNightWeatherName(String nightWeatherName) {
		this.nightWeatherName = nightWeatherName;
	}
	public final String getDayTemp() {
		return dayTemp;
	}
	public final void setDayTemp(String dayTemp) {
		this.dayTemp = dayTemp;
	}
	public final String getNightTemp() {
		return nightTemp;
	}
	public final void setNightTemp(String nightTemp) {
		this.nightTemp = nightTemp;
	}

	public final void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	
	

}
