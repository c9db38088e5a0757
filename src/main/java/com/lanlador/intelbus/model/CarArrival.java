/*
 * Holds one arriving car's estimate: a car number, an int time, an int station count and a
 * distance string, each set and most read through plain accessors.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class CarArrival extends BaseResponse {


    private static final long serialVersionUID = -8572944466433372029L;
    private String carNum;
    private int time;
    /**
     * Capitalised field name; setStationNum and getStationNum are its only way in and out.
     */
    private int StationNum;
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getTime() {
        return time;
    }

    public void setStationNum(int stationNum) {
        StationNum = stationNum;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getStationNum() {
        return StationNum;
    }

}
