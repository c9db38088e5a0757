package com.lanlador.intelbus.adapter;

import android.widget.TextView;

/**
 * ViewHolder pattern, for stop name and next stop.
 * 
 */

final class StopRowHolder {

    /**
     * Filled once per nextstop_row view by StopListAdapter and kept in its tag.
     */
    TextView name;
    TextView nextStop;

}
