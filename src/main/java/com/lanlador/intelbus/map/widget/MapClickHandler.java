package com.lanlador.intelbus.map.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * A click on the map itself hides the bus-site info card, which also shows the home view, and
 * closes any open info window. A click on a point of interest does nothing and returns false.
 */
final class MapClickHandler implements BaiduMap.OnMapClickListener {
    final BaiduMapLayout  layout;
    
    MapClickHandler(BaiduMapLayout layout) {
        this.layout = layout;
    }

    /** 
     * 地图click事件
     * @param latLng
     * @see com.baidu.mapapi.map.BaiduMap.OnMapClickListener#onMapClick(com.baidu.mapapi.model.LatLng)
     */
    @Override
    public final void onMapClick(LatLng latLng) {
        layout.hideInfoCard();
        layout.baiduMap.hideInfoWindow();
    }

    /** 
     * 地图POI click事件
     * @param mapPoi
     * @return
     * @see com.baidu.mapapi.map.BaiduMap.OnMapClickListener#onMapPoiClick(com.baidu.mapapi.map.MapPoi)
     */
    @Override
    public final boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
