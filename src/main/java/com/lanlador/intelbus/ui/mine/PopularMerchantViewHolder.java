/*
 * Caches the child views of one merchant row, including the inner clickable layout, so recycled
 * rows are rebound without calling findViewById. The byte-argument constructor only delegates to
 * the private one.
 */
package com.lanlador.intelbus.ui.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PopularMerchantViewHolder {

	final PopularMerchantAdapter adapter;

	private PopularMerchantViewHolder(PopularMerchantAdapter adapter) {
		this.adapter = adapter;
	}

	PopularMerchantViewHolder(PopularMerchantAdapter adapter, byte unused) {
		this(adapter);
	}
	
	ImageView icon;
	TextView subtitle;
	TextView description;
	TextView title;
	LinearLayout layout;

}
