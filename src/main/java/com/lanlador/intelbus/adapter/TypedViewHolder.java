/*
 * Caches the text and icon views of one TypedListAdapter row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TypedViewHolder
{
	TextView textView;
	ImageView iconView;
}
