/*
 * Click listener for the location tip's settings text: it opens the system location-source
 * settings screen through the fragment with request code 0, so any result goes to that fragment.
 */
package com.lanlador.intelbus.ui.surround;

import android.content.Intent;
import android.view.View;

final class NearbyLocationSettingsListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	NearbyLocationSettingsListener(NearbyMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		Intent callGPSSettingIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

		fragment.startActivityForResult(callGPSSettingIntent, 0);

	}
}
