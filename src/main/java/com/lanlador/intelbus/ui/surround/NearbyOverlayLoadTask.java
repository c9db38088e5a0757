/*
 * Loads points from queryMerchantCoor around a map point into NearbyMapFragment's poiOverlay and
 * adds them to the map. onMapMoved and onLocation start it. A failed result goes to UiEnvService
 * with its code and message.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.PoiResult;

final class NearbyOverlayLoadTask extends LoadingTask {

	final NearbyMapFragment fragment;

	public NearbyOverlayLoadTask(NearbyMapFragment fragment,
			Activity fragmentActivity) {

		super(fragmentActivity, false);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object searchResultObj) {
		PoiResult searchResult = (PoiResult) searchResultObj;

		if (searchResult.isSuccess()) {
			try {
				fragment.poiOverlay.setOverlayData(searchResult.getPois());
				fragment.poiOverlay.addToMap();

				// On an unlocked map, more than two points (three, say) are fitted into view and
				// the map is locked. A null list counts as zero, so nothing moves.
				if (!fragment.mapLayout.isMapLocked()
						&& (searchResult.getPois() != null ? searchResult
								.getPois().size() : 0) > 2) {
					fragment.poiOverlay.zoomToSpan();
					fragment.mapLayout.lockMap();
				}

			} catch (DataTypeException e) {
				// A DataTypeException is printed and dropped; no error reaches the user.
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
		return fragment.api.queryMerchantCoor(center);
	}

}
