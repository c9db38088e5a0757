// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map status (a new status, a new
// centre or a zoom step), applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, LatLng target, float zoomBy) {
        this.status = status;
        this.target = target;
        this.zoomBy = zoomBy;
    }

    /** The status after this update; zoom stays within the SDK's levels 3..21. */
    MapStatus apply(MapStatus current) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom;
        if (status != null) {
            if (status.target != null) {
                newTarget = status.target;
            }
            if (status.zoom > 0) {
                newZoom = status.zoom;
            }
        }
        if (target != null) {
            newTarget = target;
        }
        newZoom = Math.max(3f, Math.min(21f, newZoom + zoomBy));
        return new MapStatus(newTarget, newZoom);
    }
}
