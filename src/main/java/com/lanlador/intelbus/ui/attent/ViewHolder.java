/*
 * Keeps the name and marker views of one station row so AttentStationAdapter can reuse inflated
 * rows without repeated lookups.
 */
package com.lanlador.intelbus.ui.attent;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	
	public ViewHolder(AttentStationAdapter attentstationadapter) {
		adapter = attentstationadapter;
	}

	final AttentStationAdapter adapter;

	TextView nameView;
	ImageView iconView;
}
