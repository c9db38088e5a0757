/*
 * Back button handler for the nickname edit screen; it delegates to the activity's own back
 * handling.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class LabelEditBackClick implements View.OnClickListener {
	
	final MineLaberEditActivity activity;

	LabelEditBackClick(MineLaberEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
