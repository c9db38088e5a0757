/*
 * Row-tap listener for the popular-app list. Its onClick body is empty, so taps outside the badge
 * have no effect.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class PopularAppItemClickListener implements OnClickListener {
	final PopularAppAdapter adapter;

	PopularAppItemClickListener(PopularAppAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View arg0) {
	}

}
