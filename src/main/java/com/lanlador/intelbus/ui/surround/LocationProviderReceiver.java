/*
 * Broadcast receiver that NearbyMapFragment registers for location-provider changes. On each
 * broadcast it asks the system LocationManager whether GPS is enabled and, if so, hides the
 * fragment's location tip.
 */
package com.lanlador.intelbus.ui.surround;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

final class LocationProviderReceiver extends BroadcastReceiver {

	final NearbyMapFragment fragment;

	LocationProviderReceiver(NearbyMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		LocationManager alm = (LocationManager) fragment
				.getActivity().getSystemService(Context.LOCATION_SERVICE);
		// It only ever hides the tip; with GPS disabled the tip's visibility is left unchanged.
		if (alm
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			fragment.tipLayout.setVisibility(View.INVISIBLE);
		}
	}
}
