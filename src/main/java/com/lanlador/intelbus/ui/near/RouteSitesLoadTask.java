/*
 * First load of the line list for SiteRouteBusLineActivity. doInBackground chooses a range search
 * or a site id lookup based on owner.selectedMode. onSuccess fills routeAdapter and shows
 * routeListView; on failure it shows emptyText and reports the error code instead.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LinesResult;

final class RouteSitesLoadTask extends LoadingTask {

	public RouteSitesLoadTask(SiteRouteBusLineActivity activity, Activity context) {
		super(context);
		mode = -1;
		this.owner = activity;
		mode = 0;
	}

	@Override
	public final void onSuccess(Object result) {
		LinesResult linesResult = (LinesResult) result;
		if (linesResult.isSuccess()) {
			// INVISIBLE keeps each view's space in the layout, so the list and the empty text swap
			// places without shifting other views.
			owner.emptyText.setVisibility(View.INVISIBLE);
			owner.routeListView.setVisibility(View.VISIBLE);
			owner.routeAdapter.setList(linesResult.getLines());
		} else {
			owner.emptyText.setVisibility(View.VISIBLE);
			owner.routeListView.setVisibility(View.INVISIBLE);
			UiEnvService.handleErrorCode(activity, linesResult.getResultCode(), linesResult.getResultCodeMsg());
		}
	}

	final SiteRouteBusLineActivity owner;
	private int mode;

	@Override
	public final Object doInBackground(Object params[]) {
		// Uses the same query choice as RouteSitesTask. Mode 1 searches near the site with
		// params[0], latitude before longitude.
		if (owner.selectedMode == 1) {
			return owner.netManager.getLinesInRange(((String[])params)[0], 
					String.valueOf(owner.busLine.getGisCoord().getLat()), 
					String.valueOf(owner.busLine.getGisCoord().getLon()), 
					"500");
		} else {
			// Any mode other than 1 queries by the site id and reads nothing from params.
			return owner.netManager.getLinesByStationId(owner.busLine.getId());
		}
	}
}
