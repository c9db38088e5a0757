/*
 * Extends PlaceInfo with an int poiType, a raw list of picture urls, a remark and an address, and
 * implements Listable so it fits Listable holders such as ItemResult. Its accessors are final, so
 * subclasses cannot override them.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.model2.PlaceInfo;

import java.util.List;

public class PoiInfo3 extends PlaceInfo implements Listable {

    private static final long serialVersionUID = 5605879763018322626L;
    private int poiType;
    private List picUrls;
    private String poiRemark;
    private String poiAddr;

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final void setPicUrls(List picUrls) {
        this.picUrls = picUrls;
    }

    public final int getPoiType() {
        return poiType;
    }

    public final void setPoiAddr(String poiAddr) {
        this.poiAddr = poiAddr;
    }

    public final String getPoiAddr() {
        return poiAddr;
    }
}
