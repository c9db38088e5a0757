package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.PlaceInfo;

/**
 * City record built on PlaceInfo. It adds a remark, a picture address string and pinyin.
 */
public final class CityInfo extends PlaceInfo {

    private static final long serialVersionUID = -1923815326010234586L;
    /** 图片资源地址 */
    private String picUrls;
    
    private String cityRemark;
    
    private String pinyin;


    /**
     * @return the cityRemark
     */
    public String getCityRemark() {
        return cityRemark;
    }

    /**
     * @param cityRemark the cityRemark to set
     */
    public void setCityRemark(String cityRemark) {
        this.cityRemark = cityRemark;
    }

    /**
     * The city name is the place name.
     */
    public String getCityName() {
        return getName();
    }

    public void setCityName(String cityName) {
        setName(cityName);
    }

}
