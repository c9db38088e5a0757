/*
 * Any click on the view this listener is attached to starts screen 6 through UiEnvService, with no
 * extras bundle.
 */
package com.lanlador.intelbus.ui.home;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class RootClickListener implements View.OnClickListener {
	final RootActivity rootActivity;
	RootClickListener(RootActivity activity) {
		rootActivity = activity;
	}
	public final void onClick(View view) {
		UiEnvService.getInstance().startActivity(6,
				null);
	}
}
