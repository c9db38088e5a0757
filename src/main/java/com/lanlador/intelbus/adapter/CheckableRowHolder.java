package com.lanlador.intelbus.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for a route row with icon and check box.
 * 
 */

final class CheckableRowHolder {

	/**
	 * Plain package-private fields with no accessors; each stays null until assigned.
	 */
	ImageView icon;
    TextView routeName;
    TextView nextStop;
    TextView arrivalTime;
    TextView distance;
    TextView extraInfo;
    CheckBox followCheck;

}
