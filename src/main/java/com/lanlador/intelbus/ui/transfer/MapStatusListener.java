/*
 * When the map picker's map stops moving, this reads the centre point, stores it as a "lon,lat"
 * selectedAddress and starts a reverse geocode, whose answer GeoCodeListener handles.
 */
package com.lanlador.intelbus.ui.transfer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

final class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final MineInfoMapActivity activity;

    MapStatusListener(MineInfoMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public final void onMapStatusChangeFinish(MapStatus status) {
        // Reads the current status from the map itself rather than from the status argument.
        LatLng latLng = this.activity.baiduMap.getMapStatus().target;
        System.out.println(latLng.toString());
        // Set before the lookup, so the centre coordinates stand even if the lookup finds no POI.
        this.activity.selectedAddress = new StringBuilder(String.valueOf(latLng.longitude)).append(",").append(latLng
                .latitude).toString();
        this.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public final void onMapStatusChange(MapStatus status) {
    }
}
