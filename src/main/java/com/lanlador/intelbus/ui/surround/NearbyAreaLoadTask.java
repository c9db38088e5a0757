/*
 * Loads red packets around a map point for NearbyMapFragment. doInBackground sends the first
 * GisCoord's longitude and latitude as text to showRedpacket, and onSuccess puts the returned list
 * on busOverlay and adds it to the map. A failed result goes to UiEnvService.
 */
package com.lanlador.intelbus.ui.surround;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.RedPacketSet;

final class NearbyAreaLoadTask extends LoadingTask {

	final NearbyMapFragment fragment;

	public NearbyAreaLoadTask(NearbyMapFragment fragment,
			Activity fragmentActivity) {

		// Passes false to LoadingTask, as all four nearby map tasks do.
		super(fragmentActivity, false);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object searchResultObj) {
		RedPacketSet searchResult = (RedPacketSet) searchResultObj;
		if (searchResult.isSuccess()) {
			try {
				fragment.busOverlay.setOverlayData(searchResult.getList());
				fragment.busOverlay.addToMap();

				// Zooms only on an unlocked map with more than two items. With three packets, for
				// example, it fits them into view and then locks the map. A null list counts as
				// zero, and all four nearby tasks check this lock first.
				if (!fragment.mapLayout.isMapLocked()
						&& (searchResult.getList() != null ? searchResult
								.getList().size() : 0) > 2) {
					fragment.busOverlay.zoomToSpan();
					fragment.mapLayout.lockMap();
				}

			} catch (DataTypeException e) {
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
		return fragment.api.showRedpacket("" + center.getLon(), "" + center.getLat());
	}

}
