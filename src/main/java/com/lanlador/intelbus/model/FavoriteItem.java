/*
 * Favorite record carried on BaseResponse; getters and setters exist for the type, business id,
 * title and remark, while the ids, store fields and coordinates are only declared.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

/**
 * Favorite entry linking a business id and title to a type and a remark.
 */
public final class FavoriteItem extends BaseResponse {

    private static final long serialVersionUID = 3545521338171412918L;
    private int id;
    /**
     * Int type with no constants defined here; it is 0 until setFavType is called.
     */
    private int favType;
    private String busiId;
    private String busiTitle;
    private String favId;
    private String store_entity;
    private String favRemark;
    private String stores;
    /**
     * Coordinates kept as strings, with no accessor in this class.
     */
    private String lat;
    private String lon;

    public String getBusiId() {
        return busiId;
    }

    public String getBusiTitle() {
        return busiTitle;
    }

    public String getFavRemark() {
        return favRemark;
    }

    public int getFavType() {
        return favType;
    }

    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    public void setBusiTitle(String busiTitle) {
        this.busiTitle = busiTitle;
    }

    public void setFavRemark(String favRemark) {
        this.favRemark = favRemark;
    }

    public void setFavType(int favType) {
        this.favType = favType;
    }
}
