/*
 * Holds one advertisement record on top of BaseResponse, filled field by field through setters.
 * Only the picture list, the ad type and the version can be read back; id, full name, link,
 * publish time and remark are stored through setters alone.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

import java.util.ArrayList;

public final class Advertisement extends BaseResponse {

    private static final long serialVersionUID = 2074804799037982958L;


    private int id;
    private String fullName;
    private String link;
    private String pubTime;
    private String version;
    private int advType;
    private String remark;
    /**
     * Raw ArrayList with no element type, stored and returned by reference, so readers must cast
     * each picture entry themselves.
     */
    private ArrayList piclist;

    public ArrayList getPiclist() {
        return piclist;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setPiclist(ArrayList piclist) {
        this.piclist = piclist;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {
        return version;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
