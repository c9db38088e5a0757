/*
 * Caches the icon, title, subtitle and time views of one list row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TextImageHolder
{
	ImageView iconView;
	TextView subtitleView;
	TextView timeView;
	TextView titleView;
}
