package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for image, title and subtitle.
 * 
 */

final class PoiRowHolder {

	/**
	 * Filled once per poi_row view by PoiAdapter and kept in its tag.
	 */
	ImageView icon;
	TextView title;
	TextView subtitle;
}
