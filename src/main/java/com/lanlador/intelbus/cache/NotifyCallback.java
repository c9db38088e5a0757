/*
 * Callback contract for receiving a directed GIS coordinate together with a float distance.
 */
package com.lanlador.intelbus.cache;

import com.lanlador.intelbus.model2.DirectedGisCoord;

public interface NotifyCallback {

    void onNotify(DirectedGisCoord gpspoint, float distance);
    
}
