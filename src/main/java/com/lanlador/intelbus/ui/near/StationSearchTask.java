/*
 * First step of opening a bus line. It fetches the line's site list by the line id in params[0],
 * stores the sites on owner.selectedStop, then starts LineDetailTask with the same id. The click
 * listener must set owner.selectedStop beforehand, and on failure the chain stops at
 * handleErrorCode.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.BusSiteResult;

final class StationSearchTask extends LoadingTask {

	public StationSearchTask(QuerryStuffActivity activity, Activity context) {
		super(context);
		this.owner = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		BusSiteResult itemBusSiteResult = (BusSiteResult) result;

		if (itemBusSiteResult.isSuccess()) {
			owner.selectedStop.setBusSites(itemBusSiteResult.getBusSites());
			(new LineDetailTask(owner, owner)).execute(new String[] { owner.selectedStop.getLineId() });
		} else {
			UiEnvService.handleErrorCode(activity, itemBusSiteResult.getResultCode(), itemBusSiteResult.getResultCodeMsg());
		}
	}

	final QuerryStuffActivity owner;

	@Override
	public final Object doInBackground(Object params[]) {
		return owner.netManager.getStationList(((String[]) params)[0], 0, "1");
	}
}
