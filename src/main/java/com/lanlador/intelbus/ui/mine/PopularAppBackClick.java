/*
 * Back handler for the popular apps screen; it finishes the activity directly.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class PopularAppBackClick implements View.OnClickListener {
	final MinePopularAppActivity activity;

	PopularAppBackClick(MinePopularAppActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
