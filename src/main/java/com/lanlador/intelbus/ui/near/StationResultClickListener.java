/*
 * Opens the item tapped in a QuerryStuffActivity result list of NearbySite entries, without saving
 * history. A line is stored as activity.selectedStop and looked up through StationSearchTask,
 * which then runs LineDetailTask. A stop becomes a StationDetail sent to screen 71 under "entity".
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.NearbySite;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.GisCoord;

final class StationResultClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		NearbySite site = (NearbySite)((Adapter)adapter.getAdapter()).getItem(position);
		// type 0 is a bus line, type 1 is a stop
		if(site.getType() == 0)
		{
			// selectedStop must be filled before StationSearchTask starts, since both chained
			// tasks read and update it.
			activity.selectedStop = new BusLineInfo();
			activity.selectedStop.setLineId(site.getLineOrSiteId());
			activity.selectedStop.setLineName(site.getLineName());
			activity.selectedStop.setStartServiceTime(site.getStartServiceTime());
			activity.selectedStop.setEndServiceTime(site.getEndServiceTime());
			(new StationSearchTask(activity, activity)).execute(new String[] {
					site.getLineOrSiteId()
			});
		}
		// This check is independent of the first, so any type other than 0 or 1 is ignored.
		if(site.getType() == 1)
		{
			StationDetail s = new StationDetail();
			s.setId(site.getLineOrSiteId());
			// Longitude is given to GisCoord before latitude.
			s.setGisCoord(new GisCoord(Double.valueOf(site.getLon()).doubleValue(), Double.valueOf(site.getLat()).doubleValue()));
			s.setName(site.getStationName());
			Bundle bundle = new Bundle();
			bundle.putSerializable("entity", s);
			UiEnvService.startActivity(71, bundle);
		}
	}

	StationResultClickListener(QuerryStuffActivity activity) {
		this.activity = activity;
	}

	final QuerryStuffActivity activity;
}
