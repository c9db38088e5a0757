package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for image, title and subtitle.
 * 
 */

final class CategoryRowHolder {

	/**
	 * Filled once per category_row view by CategoryAdapter and kept in its tag.
	 */
	ImageView icon;
	TextView title;
	TextView subtitle;
}
