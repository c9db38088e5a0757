/*
 * Opens the detail screen for the tapped transfer plan. When neither end is the current location
 * ("我的位置"), the route's endpoint coordinates and names are first saved to transfer history. The
 * plan at the tapped position is then passed, with both names, to the next screen.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.RouteRange;

import java.io.Serializable;

final class TransferFilterItemClickListener implements AdapterView.OnItemClickListener {

	TransferFilterItemClickListener(TransferFilterResultActivity activityParam) {
		activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (parent.getId() == R.id.result_list) {

			// A route with either end labelled "我的位置" is not stored. For every other route both
			// coordinates are read, so startCoord and endCoord must be non-null here.
			if (!"我的位置".equals(activity.startName) && !"我的位置".equals(activity.endName)) {
				RouteRange routeRange = new RouteRange();
				routeRange.setStartLon(activity.startCoord.getLon());
				routeRange.setStartLat(activity.startCoord.getLat());
				routeRange.setStartName(activity.startName);

				routeRange.setEndLon(activity.endCoord.getLon());
				routeRange.setEndLat(activity.endCoord.getLat());
				routeRange.setEndName(activity.endName);

				AppEnvService.getInstance().msgStore.saveTransferFilterHistory(routeRange);
			}

			Bundle bundle2 = new Bundle();
			// The position indexes the adapter's list directly, so that list must still match the
			// rows shown. The element is cast to Serializable so it can travel in the Bundle.
			bundle2.putSerializable("travel_plan", (Serializable) activity.resultAdapter.getList().get(position));
			bundle2.putString("startname", activity.startName);
			bundle2.putString("endname", activity.endName);
			UiEnvService.getInstance().startActivity(21, bundle2);
		}
	}

	final TransferFilterResultActivity activity;
}
