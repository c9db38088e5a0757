package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for icon and label.
 * 
 */

final class IconTextRowHolder {

	/**
	 * Filled once per icon_text_row view by IconTextAdapter and kept in its tag.
	 */
	ImageView icon;
	TextView label;

}
