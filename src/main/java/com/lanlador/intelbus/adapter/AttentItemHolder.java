/*
 * Caches one favorite row's views in the row tag, so FavoriteListAdapter finds them once per
 * inflated row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AttentItemHolder {

	CheckBox checkBox;

	TextView distanceView;

	ImageView iconView;
	TextView lineView;
	TextView nameView;
	TextView stopView;
	TextView timeView;
}
