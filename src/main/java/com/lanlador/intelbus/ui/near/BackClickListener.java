/*
 * Sends a click on the bound view to the back handling of GoHereFunctionActivity, as if the back
 * key were pressed.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	BackClickListener(GoHereFunctionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}

	final GoHereFunctionActivity activity;
}
