/*
 * Receives location results from the SDK client and accepts only four type codes. For an accepted
 * result it copies longitude, latitude, accuracy radius, direction and address into the helper's
 * shared DirectedGisCoord. It then calls every LocationCallback with that object. LocationHelper
 * registers it in its constructor as the client's only location listener.
 */
package com.lanlador.intelbus.cache;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.Iterator;

import com.lanlador.intelbus.model2.DirectedGisCoord;

final class LocationReceiver implements BDLocationListener {

    final LocationHelper helper;
    
    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void onReceiveLocation(BDLocation location) {
        // 只处理有效的定位结果类型
        if (location.getLocType() == 61 || location.getLocType() == 65
                || location.getLocType() == 66 || location.getLocType() == 161) {
            String logMessage = "location changed,lon-" + location.getLongitude()
                    + ",lat-" + location.getLatitude() + ",accuracy:" + location.getRadius();
            // The coordinate object is created only on the first accepted fix. Later fixes
            // overwrite its fields, so callbacks that keep the reference see it change.
            if (helper.location == null) {
                helper.location = new DirectedGisCoord();
            }
            helper.location.setLon(location.getLongitude());
            helper.location.setLat(location.getLatitude());
            helper.location.setRadius(location.getRadius());
            helper.location.setDirection(location.getDirection());
            helper.location.setAddr(location.getAddrStr());
            // Callbacks must not add or remove location listeners inside onLocation. The lock is
            // reentrant, so such a call would go through, and the iterator would then throw
            // ConcurrentModificationException.
            synchronized (helper.locationListeners) {
                if (helper.locationListeners.size() > 0) {
                    Iterator<LocationCallback> listeners = helper.locationListeners.iterator();
                    while (listeners.hasNext()) {
                        LocationCallback listener = listeners.next();
                        listener.onLocation(helper.location);
                    }
                }
            }
        }
    }
    
}
