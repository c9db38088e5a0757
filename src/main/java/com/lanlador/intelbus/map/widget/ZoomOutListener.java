package com.lanlador.intelbus.map.widget;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Animates the map one zoom step farther out on each tap of the zoom-out button, and ignores taps
 * when the layout has no map.
 */
final class ZoomOutListener implements View.OnClickListener {
    final BaiduMapLayout  layout;
    
    ZoomOutListener(BaiduMapLayout layout) {
        this.layout = layout;
    }
    
    public final void onClick(View v) {
        if (layout.baiduMap == null) {
            return;
        } 
            layout.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        
    }
}
