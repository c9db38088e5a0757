// Stand-in for the Baidu Map SDK's sample class OverlayManager (overlayutil): puts the overlays a
// subclass describes on a BaiduMap, takes them off again, and frames their markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap baiduMap;
    private List<Overlay> overlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The overlays to add to the map. */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                overlayList.add(baiduMap.addOverlay(option));
            }
        }
    }

    public final void removeFromMap() {
        if (baiduMap == null) {
            return;
        }
        for (Overlay overlay : overlayList) {
            overlay.remove();
        }
        overlayList.clear();
    }

    /** Centres the map on this manager's markers and zooms so that all of them fit. */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        boolean any = false;
        for (Overlay overlay : overlayList) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLon = Math.min(minLon, p.longitude);
                maxLon = Math.max(maxLon, p.longitude);
                any = true;
            }
        }
        if (!any) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder().target(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2));
        double span = Math.max(maxLat - minLat, maxLon - minLon);
        if (span > 0) {
            // At zoom z the 360 degrees of longitude take 256 * 2^z pixels.
            builder.zoom((float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2)))));
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
