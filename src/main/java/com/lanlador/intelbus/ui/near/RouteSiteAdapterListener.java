/*
 * Implements DataChangeListener for SiteRouteBusLineActivity and holds a reference to that screen.
 */
package com.lanlador.intelbus.ui.near;

import com.lanlador.intelbus.adapter.DataChangeListener;

final class RouteSiteAdapterListener implements DataChangeListener {

	RouteSiteAdapterListener(SiteRouteBusLineActivity activity) {
		this.activity = activity;
	}

	final SiteRouteBusLineActivity activity;
}
