/*
 * Adds one telephone string to MerchantPoiInfo, with a plain getter and setter and no format
 * check.
 */
package com.lanlador.intelbus.model;

/**
 * 带联系电话的兴趣点
 */
public final class ContactInfo extends MerchantPoiInfo {

    /** 序列化UID */
    private static final long serialVersionUID = 1L;
    /** 联系电话 */
    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
