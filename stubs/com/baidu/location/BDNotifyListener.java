// Stand-in for the Baidu Location SDK's BDNotifyListener: a geofence; onNotify is called when a fix
// comes within its radius (once per entry).
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class BDNotifyListener {

    LatLng center;
    float radius;
    private boolean inside;

    public BDNotifyListener() {
    }

    public void SetNotifyLocation(double latitude, double longitude, float radius, String coorType) {
        this.center = new LatLng(latitude, longitude);
        this.radius = radius;
        this.inside = false;
    }

    /** Called with the fix and its distance in metres from the fence's centre. */
    public void onNotify(BDLocation location, float distance) {
    }

    void check(BDLocation location) {
        if (center == null) {
            return;
        }
        float distance = (float) DistanceUtil.getDistance(center, new LatLng(location.latitude, location.longitude));
        boolean wasInside = inside;
        inside = distance <= radius;
        if (inside && !wasInside) {
            onNotify(location, distance);
        }
    }
}
