package com.lanlador.intelbus.map.widget;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Animates the map one zoom step closer on each tap of the zoom-in button, and does nothing when
 * the layout has no map.
 */
final class ZoomInListener implements View.OnClickListener {
    final BaiduMapLayout  layout;
    
    ZoomInListener(BaiduMapLayout layout) {
        this.layout = layout;
    }
    
    public final void onClick(View paramView) {
        if (layout.baiduMap == null) {
            return;
        } 
            layout.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        
    }
}
