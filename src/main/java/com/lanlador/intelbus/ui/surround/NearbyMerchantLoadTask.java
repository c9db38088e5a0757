/*
 * Loads nearby buses for NearbyMapFragment. doInBackground queries getNearbyBuses around the first
 * GisCoord within the fragment's searchRadius. onSuccess puts the bus list on merchantOverlay and
 * adds it to the map, or hands the result code and message to UiEnvService. onMapMoved, onLocation
 * and each refresh pass start it.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.exception.MethodNotOverriddenException;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.BusCarsResult;

final class NearbyMerchantLoadTask extends LoadingTask {

	final NearbyMapFragment fragment;

	public NearbyMerchantLoadTask(NearbyMapFragment fragment,
			Activity fragmentActivity) {

		super(fragmentActivity, false);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object searchResultObj) {
		BusCarsResult searchResult = (BusCarsResult) searchResultObj;
		if (searchResult.isSuccess()) {
			try {
				fragment.merchantOverlay.setOverlayData(searchResult.getBusCars());
				fragment.merchantOverlay.addToMap();

				// Three or more buses on an unlocked map fit the view to them and lock it. Two or
				// fewer, or a null list, leave the camera as it is.
				if (!fragment.mapLayout.isMapLocked()
						&& (searchResult.getBusCars() != null ? searchResult.getBusCars()
								.size() : 0) > 2) {
					fragment.merchantOverlay.zoomToSpan();
					fragment.mapLayout.lockMap();
				}

			} catch (DataTypeException e) {
				// A DataTypeException is printed and dropped, and the task ends without reporting
				// it.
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
		// Each caller passes a one-element GisCoord[], which arrives as params itself, so this
		// cast and index hold.
		GisCoord center = ((GisCoord[]) params)[0];
		return fragment.api.getNearbyBuses(center, fragment.searchRadius);
	}

}
