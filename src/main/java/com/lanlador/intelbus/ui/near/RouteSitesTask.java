package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LinesResult;

/**
 * Reloads the route list after a pull-to-refresh and completes the refresh.
 */
final class RouteSitesTask extends LoadingTask {

	public RouteSitesTask(SiteRouteBusLineActivity activity, Activity context) {
		super(context, false);
		this.owner = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		LinesResult linesResult = (LinesResult) result;

		if (linesResult.isSuccess()){
			// Replaces the adapter's items with the new lines.
			owner.routeAdapter.setList(linesResult.getLines());
			owner.routeListView.onRefreshComplete();
		} else {
			owner.routeListView.onRefreshComplete();
			UiEnvService.handleErrorCode(activity, linesResult.getResultCode(), linesResult.getResultCodeMsg());
		}
	}

	final SiteRouteBusLineActivity owner;

	@Override
	public final Object doInBackground(Object params[]) {
		// Mode 1 searches near the site. params[0] is used only here, and latitude is passed
		// before longitude. Any other mode looks up by site id and ignores params.
		if (owner.selectedMode == 1) {
			return owner.netManager.getLinesInRange(((String[]) params)[0], 
					String.valueOf(owner.busLine.getGisCoord().getLat()), 
					String.valueOf(owner.busLine.getGisCoord().getLon()), 
					"500");
		} else {
			return owner.netManager.getLinesByStationId(owner.busLine.getId());
		}
	}
}
