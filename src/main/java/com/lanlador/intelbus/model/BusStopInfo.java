/*
 * Serializable model of one watched bus stop: stop id and name, line id and name, the days and
 * daily time window it is watched, coordinates, a tag, an int signature and an on/off switch. No
 * serialVersionUID is declared, so the JVM derives one from the class shape and changing fields
 * makes older serialized copies unreadable.
 */
package com.lanlador.intelbus.model;

import java.io.Serializable;

/**
 * 站点数据模型
 */
public final class BusStopInfo implements Serializable {

    private String busSiteId;
    private int busId;
    private String busSiteName;
    /** 关注的日期 */
    private String careWeekends;
    /** 开始关注的时间 */
    private String dayCareStart;
    /** 结束关注的时间 */
    private String dayCareEnd;
    private String busLineName;
    /** 经度 */
    private String busSiteLon;
    /** 纬度 */
    private String busSiteLat;
    /**
     * Defaults to false; read through getTag rather than an is-prefixed getter.
     */
    private boolean tag;
    /**
     * Int signature, 0 until setSignature is called.
     */
    private int signature;

    /**
     * Starts true, so a new stop shows as switched on; setBtIsOn, setChecked and isChecked all
     * work on this one field, so either setter changes what isChecked returns.
     */
    private boolean btIsOn = true;

    public void setBtIsOn(boolean btIsOn) {
        this.btIsOn = btIsOn;
    }

    public String getBusSiteId() {
        return busSiteId;
    }

    public void setBusSiteId(String busSiteId) {
        this.busSiteId = busSiteId;
    }

    public int getBusId() {
        return busId;
    }

    /**
     * Stores the argument into busId; the parameter is named id but no other field is touched.
     */
    public void setBusId(int id) {
        busId = id;
    }
    
    public String getBusLineName() {
        return busLineName;
    }
    
    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }
    
    public void setBusSiteName(String name) {
        busSiteName = name;
    }
    
    public String getBusSiteName() {
        return busSiteName;
    }
    
    public void setCareWeekends(String careWeekends) {
        this.careWeekends = careWeekends;
    }
    
    public String getCareWeekends() {
        return careWeekends;
    }
    
    public void setDayCareStart(String dayCareStart) {
        this.dayCareStart = dayCareStart;
    }
    
    public String getDayCareStart() {
        return dayCareStart;
    }
    
    public void setDayCareEnd(String dayCareEnd) {
        this.dayCareEnd = dayCareEnd;
    }
    
    public String getDayCareEnd() {
        return dayCareEnd;
    }
    
    public String getBusSiteLon() {
        return busSiteLon;
    }
    
    public String getBusSiteLat() {
        return busSiteLat;
    }
    
    public boolean getTag() {
        return tag;
    }
    
    public void setTag(boolean tag) {
        this.tag = tag;
    }
    
    public int getSignature() {
        return signature;
    }
    
    public void setSignature(int signature) {
        this.signature = signature;
    }

    /**
     * Whether the card's switch is on; the same flag as setBtIsOn.
     */
    public boolean isChecked() {
        return btIsOn;
    }

    public void setChecked(boolean checked) {
        this.btIsOn = checked;
    }
}
