package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for route texts and remove icon.
 * 
 */

final class FavoriteRowHolder {

    /**
     * Filled once per favorite_route_row view; dateText shows the station name.
     */
    TextView name;
    TextView nextStop;
    TextView arrivalTime;
    TextView distance;
    ImageView removeIcon;
    TextView dateText;

}
