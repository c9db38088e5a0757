package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LinesResult;

/**
 * Reloads the route list after a pull-to-refresh and completes the refresh on success.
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
			owner.routeAdapter.setItems(linesResult.getLines());
			owner.routeListView.onRefreshComplete();
		} else {
			UiEnvService instance = UiEnvService.getInstance2();
			UiEnvService.handleErrorCode(activity, linesResult.getResultCode(), linesResult.getResultCodeMsg());
		}
	}

	final SiteRouteBusLineActivity owner;

	@Override
	public final Object doInBackground(Object params[]) {
		// Mode 1 searches near the site. params[0] is used only here, and longitude is passed
		// before latitude. Any other mode looks up by site id and ignores params.
		if (owner.mode == 1) {
			return owner.netManager.queryNearbyLines(((String[]) params)[0], 
					String.valueOf(owner.busLine.getLocation().getLongitude()), 
					String.valueOf(owner.busLine.getLocation().getLatitude()), 
					"500");
		} else {
			return owner.netManager.queryLinesBySite(owner.busLine.getSiteId());
		}
	}
}
