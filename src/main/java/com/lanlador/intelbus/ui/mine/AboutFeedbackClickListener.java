/*
 * Click listener for the about screen that asks the shared UiEnvService to open the screen with
 * code 139 and no extra data, ignoring which view was clicked.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class AboutFeedbackClickListener implements View.OnClickListener {

	final MineInfoAboutActivity activity;

	AboutFeedbackClickListener(MineInfoAboutActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		UiEnvService.getInstance().startActivity(139, null);
	}
}
