package com.lanlador.intelbus.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached view references for one row with checkbox and icon.
 */
final class AttentItemHolder
{
	TextView lineView;
	TextView stopView;
	TextView nameView;
	TextView timeView;
	TextView distanceView;
	CheckBox checkBox;
	ImageView iconView;
}
