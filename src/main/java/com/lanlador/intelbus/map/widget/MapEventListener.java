package com.lanlador.intelbus.map.widget;

import com.baidu.mapapi.map.Marker;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;

/**
 * Receives events from BaiduMapLayout and its helpers: location fixes, a reset one second after
 * the first fix on a background thread, map-centre moves beyond 1000 m, and marker taps.
 */
public interface MapEventListener {
    /**
     * 定位回调
     * @param directedGisCoord
     */
    void onLocation(DirectedGisCoord directedGisCoord);
    
    void onLocationReset();
    
    void onMapMoved(GisCoord gisCoord);
    
    boolean onMarkerSelected(Marker marker);
}
