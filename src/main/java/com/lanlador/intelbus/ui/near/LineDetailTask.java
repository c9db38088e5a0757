/*
 * Second step of opening a bus line, run after StationSearchTask has stored the line's sites. It
 * fetches the line's coordinates by line id, copies them onto owner.selectedStop and opens screen
 * 72 with that object under "entity". On failure it passes the result code to handleErrorCode
 * instead.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;
import android.os.Bundle;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;

final class LineDetailTask extends LoadingTask {

	public LineDetailTask(QuerryStuffActivity activity, Activity context) {
		super(context);
		this.owner = activity;
	}

	@Override
	public final void onSuccess(Object result)
	{
		BusLineInfo busLine = (BusLineInfo)result;
		if(busLine.isSuccess())
		{
			owner.selectedStop.setLineGisCoordsOrigin(busLine.getLineGisCoordsOrigin());
			Bundle bundle = new Bundle();
			bundle.putSerializable("entity", owner.selectedStop);
			UiEnvService.startActivity(72, bundle);
		} else
		{
			UiEnvService.handleErrorCode(activity, busLine.getResultCode(), busLine.getResultCodeMsg());
		}
	}

	final QuerryStuffActivity owner;

	@Override
	public final Object doInBackground(Object p[])
	{
      return owner.netManager.getStationLines(((String[])p)[0]);
	}

}
