/*
 * Receives each accepted location fix that LocationReceiver dispatches through LocationHelper.
 */
package com.lanlador.intelbus.cache;

import com.lanlador.intelbus.model2.DirectedGisCoord;

public interface LocationCallback {

    void onLocation(DirectedGisCoord gpspoint);
    
}
