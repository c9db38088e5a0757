/*
 * Caches the child views of one popular-app row so getView can rebind recycled rows without
 * calling findViewById again. The byte-argument constructor only delegates to the private one.
 */
package com.lanlador.intelbus.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

final class PopularAppViewHolder {

	final PopularAppAdapter adapter;

	private PopularAppViewHolder(PopularAppAdapter adapter) {
		this.adapter = adapter;
	}

	PopularAppViewHolder(PopularAppAdapter adapter, byte unused) {
		this(adapter);
	}
	ImageView badge;
	ImageView icon;
	TextView subtitle;
	TextView description;
	TextView rating;
	TextView title;
	TextView price;

}
