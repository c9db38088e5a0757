package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for route texts and follow icon.
 */

final class BusArrivalHolder {

    /**
     * Filled once per route_row view by BusArrivalAdapter and kept in its tag.
     */
    TextView routeName;
    TextView nextStop;
    TextView arrivalTime;
    TextView distance;
    ImageView followIcon ;

}
