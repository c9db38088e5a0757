// Stand-in for the Baidu Map SDK's Marker: a marker on a BaiduMap, read back from its options.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
    }

    public String getTitle() {
        return ((MarkerOptions) options).title;
    }

    public Bundle getExtraInfo() {
        return ((MarkerOptions) options).extraInfo;
    }

    public LatLng getPosition() {
        return ((MarkerOptions) options).position;
    }
}
