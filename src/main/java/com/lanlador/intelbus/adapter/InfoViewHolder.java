/*
 * Caches the icon, title and subtitle views of one InfoListAdapter row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class InfoViewHolder
{
	ImageView iconView;
	TextView subtitleView;
	TextView titleView;
}
