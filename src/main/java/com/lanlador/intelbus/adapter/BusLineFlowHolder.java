/*
 * Caches the row widgets that BusLineFlowAdapter looks up once per inflated row and reuses when
 * the view is recycled.
 */
package com.lanlador.intelbus.adapter;

import android.widget.TextView;

import com.lanlador.intelbus.widget.AutoNextLineLinearlayout;
import com.lanlador.intelbus.widget.FlowLayout;

final class BusLineFlowHolder {
	FlowLayout lineFlow;
    AutoNextLineLinearlayout stationContainer;
    TextView timeView;
    TextView nameView;
}
