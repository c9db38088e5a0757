/*
 * Back handler for the news screen; it passes the tap to the activity's onBackPressed.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class MineNewsBackClick implements View.OnClickListener {
	final MineNewsActivity activity;
	
	MineNewsBackClick(MineNewsActivity mineNewsActivity) {
	    activity = mineNewsActivity;
    }

	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
