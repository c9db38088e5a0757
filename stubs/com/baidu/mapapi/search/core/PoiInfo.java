// Stand-in for the Baidu Map SDK's PoiInfo: a place's name and position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public LatLng location;
}
