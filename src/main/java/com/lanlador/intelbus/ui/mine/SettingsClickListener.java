/*
 * Click listener on the mine info screen that asks UiEnvService to open the screen with code 64,
 * whichever view was clicked.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class SettingsClickListener implements View.OnClickListener {

	final MineInfoActivity activity;

	SettingsClickListener(MineInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		UiEnvService.getInstance().startActivity(64, null);
	}
}
