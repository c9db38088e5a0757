/*
 * Performs the same fence-notification handling as FenceNotifyListener, but is held as a single
 * instance in a LocationHelper field. For accepted type codes, it updates the helper's shared
 * location and forwards it, with the distance, to every NotifyCallback.
 */
package com.lanlador.intelbus.cache;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

import java.util.Iterator;

import com.lanlador.intelbus.model2.DirectedGisCoord;

/**
 * @Type NotifyListener
 */
final class NotifyListener extends BDNotifyListener {

    final LocationHelper helper;
    
    NotifyListener(LocationHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void onNotify(BDLocation location, float distance) {
        // Results whose type code is not one of these four are ignored completely.
        if (location.getLocType() == 61 || location.getLocType() == 65
                || location.getLocType() == 66 || location.getLocType() == 161) {
            String logMessage = "location changed,lon-" + location.getLongitude()
                    + ",lat-" + location.getLatitude() + ",accuracy:" + location.getRadius();
            // The shared coordinate is written in place, so this also changes what getLastLocation
            // and location callbacks are holding.
            if (helper.location == null) {
                helper.location = new DirectedGisCoord();
            }
            helper.location.setLon(location.getLongitude());
            helper.location.setLat(location.getLatitude());
            helper.location.setRadius(location.getRadius());
            helper.location.setDirection(location.getDirection());
            helper.location.setAddr(location.getAddrStr());
            // Dispatch happens under the list lock. A listener that changes notifyListeners from
            // inside onNotify would break the iteration.
            synchronized (helper.notifyListeners) {
                if (helper.notifyListeners.size() > 0) {
                    Iterator<NotifyCallback> listeners = helper.notifyListeners.iterator();
                    while (listeners.hasNext()) {
                        NotifyCallback listener = listeners.next();
                        listener.onNotify(helper.location, distance);
                    }
                }
            }
        }
    }
    
}
