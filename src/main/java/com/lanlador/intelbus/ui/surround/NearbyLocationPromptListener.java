/*
 * Click listener on the nearby map's location prompt: each click asks UiEnvService to open screen
 * 116 with no extras.
 */
package com.lanlador.intelbus.ui.surround;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class NearbyLocationPromptListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	NearbyLocationPromptListener(NearbyMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UiEnvService.getInstance().startActivity(
				116, null);
	}
}
