/*
 * Click listener for the location tip's close icon: it sets the tip to GONE, which, unlike
 * INVISIBLE, also frees its space in the layout.
 */
package com.lanlador.intelbus.ui.surround;

import android.view.View;

final class NearbyTipDismissListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	NearbyTipDismissListener(NearbyMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.tipLayout.setVisibility(View.GONE);
	}
}
