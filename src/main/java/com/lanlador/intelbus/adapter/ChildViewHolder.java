/*
 * Caches the views of one line row under a station group, in the row tag.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder
{
	ImageView followIcon;

	TextView infoView;
	TextView nameView;
	TextView nextStopView;
	TextView timeView;
}
