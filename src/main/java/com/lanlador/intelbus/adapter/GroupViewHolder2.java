/*
 * Caches a group row's title, arrow, badge and row layout; badgeView is looked up only for middle
 * rows.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GroupViewHolder2 {

	TextView titleView;
	ImageView arrowView;
	ImageView badgeView;
	RelativeLayout rowLayout;

}
