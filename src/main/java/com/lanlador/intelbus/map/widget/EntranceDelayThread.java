package com.lanlador.intelbus.map.widget;

import com.lanlador.intelbus.model2.DirectedGisCoord;

/**
 * Started by BaiduMapLayout on the first location fix. It marks the entrance done immediately,
 * then sleeps one second and calls the listener's onLocationReset on this background thread, not
 * the UI thread.
 */
final class EntranceDelayThread extends Thread {
    final BaiduMapLayout  layout;
    private final DirectedGisCoord entrance;
    
    EntranceDelayThread(BaiduMapLayout layout, DirectedGisCoord gisCoord) {
        this.layout = layout;
        this.entrance = gisCoord;
    }
    
    public final void run() {
        try {
            layout.markEntranceDone();
            Thread.sleep(1000L);
            layout.eventListener.onLocationReset();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
