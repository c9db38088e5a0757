/*
 * Loads nearby stations for NearbyMapFragment. doInBackground calls getNearbyStations around the
 * first GisCoord within searchRadius. onSuccess puts the stations on shopOverlay and adds it to
 * the map, or passes the result code and message to UiEnvService. onMapMoved and onLocation start
 * it.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.BusSiteResult;

final class NearbyStationLoadTask extends LoadingTask {

	final NearbyMapFragment fragment;

	public NearbyStationLoadTask(NearbyMapFragment fragment,
			Activity fragmentActivity) {

		super(fragmentActivity, false);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object searchResultObj) {
		BusSiteResult searchResult = (BusSiteResult) searchResultObj;
		if (searchResult.isSuccess()) {
			try {
				fragment.shopOverlay.setOverlayData(searchResult.getBusSites());
				fragment.shopOverlay.addToMap();

				// Only an unlocked map with more than two stations is zoomed. With three stations,
				// for example, it fits them and locks the map; a null list counts as zero.
				if (!fragment.mapLayout.isMapLocked()
						&& (searchResult.getBusSites() != null ? searchResult
								.getBusSites().size() : 0) > 2) {
					fragment.shopOverlay.zoomToSpan();
					fragment.mapLayout.lockMap();
				}

			} catch (DataTypeException e) {
				// A DataTypeException is printed and dropped, and the overlay call is not retried.
				e.printStackTrace();
			}
		} else {
			UiEnvService.getInstance().handleErrorCode(activity,
					searchResult.getResultCode(),
					searchResult.getResultCodeMsg());
		}

	}

	@Override
	public final Object doInBackground(Object... params) {
		GisCoord center = ((GisCoord[]) params)[0];
		return fragment.api.getNearbyStations(center, fragment.searchRadius, null);
	}

}
