/*
 * Periodic reload loop for NearbyMapFragment, started by onLocationReset. While the fragment's
 * refreshing flag is set, each pass reads the current map centre and starts the bus and red-packet
 * load tasks, then sleeps refreshIntervalMs.
 */
package com.lanlador.intelbus.ui.surround;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.cache.PinyinUtil;

final class NearbyRefreshThread extends Thread {

	final NearbyMapFragment fragment;

	NearbyRefreshThread(NearbyMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		while (fragment.refreshing) {

			try {

				// A pass loads only when the network is up and a location fix is known; otherwise it
				// only sleeps.
				if (PinyinUtil.isNetworkAvailable(AppEnvService.getInstance().context)
						&& AppEnvService.getInstance().database.getLastLocation() != null) {

					// Uses the map camera's target rather than the last fix, so each reload
					// follows wherever the user has panned.
					GisCoord center = new GisCoord(
							fragment.mapLayout.getBaiduMap()
									.getMapStatus().target.longitude,
							fragment.mapLayout.getBaiduMap()
									.getMapStatus().target.latitude);

					new NearbyMerchantLoadTask(fragment, fragment.getActivity()).execute(new GisCoord[] { center });
					new NearbyAreaLoadTask(fragment, fragment.getActivity()).execute(new GisCoord[] { center });
				}
			} catch (Exception ex) {
				// Any failure in a pass is printed and the loop goes on to its sleep, so one bad
				// pass does not end refreshing.
				ex.printStackTrace();
			}

			try {
				Thread.sleep(fragment.refreshIntervalMs);
			} catch (InterruptedException e) {
				// An interrupt only cuts the sleep short; the loop then rechecks refreshing.
				e.printStackTrace();
			}
		}
	}
}
