/*
 * Caches one station group header's views, in the row tag.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;
import android.widget.TextView;

final class GroupViewHolder
{
	TextView codeView;
	TextView distanceView;
	View divider;

	TextView nameView;

	TextView statusView;
}
