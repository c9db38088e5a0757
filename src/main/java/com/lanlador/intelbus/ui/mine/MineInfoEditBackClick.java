/*
 * Back handler for the profile edit screen: finishes the activity without saving any edits.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class MineInfoEditBackClick implements View.OnClickListener {
	final MineInfoEditActivity activity;

	MineInfoEditBackClick(MineInfoEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
