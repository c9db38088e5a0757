/*
 * Opens the item tapped in the QuerryStuffActivity search results and records it in history. A
 * stop opens screen 71 with a StationDetail built from the item. A bus line becomes
 * activity.selectedStop and starts StationSearchTask, which in turn runs LineDetailTask to open
 * the line screen.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model.StationInfo;
import com.lanlador.intelbus.model2.GisCoord;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

	SearchResultClickListener(QuerryStuffActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        StationInfo stationInfo = (StationInfo)((Adapter)adapter.getAdapter()).getItem(position);
        // type 0 is a stop, type 1 is a bus line
        if(stationInfo.getType() == 0)
        {
            StationDetail siteDetail = new StationDetail();
            siteDetail.setId(stationInfo.getId());
            siteDetail.setName(stationInfo.getName());
            // GisCoord takes longitude first, then latitude; Double.valueOf parses both from the
            // item's strings.
            siteDetail.setGisCoord(new GisCoord(Double.valueOf(stationInfo.getLon()).doubleValue(), Double.valueOf(stationInfo.getLat()).doubleValue()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", siteDetail);
            UiEnvService.startActivity(71, bundle);
            QuerryStuffActivity.saveStationHistory(activity, siteDetail);
        }
        // This check is separate from the first, so types other than 0 and 1 do nothing.
        if(stationInfo.getType() == 1)
        {
        	// StationSearchTask and LineDetailTask both read and fill selectedStop and then send
        	// it to the next screen, so it must be set before the task starts.
        	activity.selectedStop = new BusLineInfo();
        	activity.selectedStop.setLineId(stationInfo.getId());
        	activity.selectedStop.setLineName(stationInfo.getName());
        	activity.selectedStop.setStartServiceTime(stationInfo.getStartTime());
        	activity.selectedStop.setEndServiceTime(stationInfo.getEndTime());
            (new StationSearchTask(activity, activity)).execute(new String[] {
            		activity.selectedStop.getLineId()
            });
            // Line history is saved as soon as the task starts, before its result arrives.
            QuerryStuffActivity.saveLineHistory(activity, activity.selectedStop);
        }
    
	}

	final QuerryStuffActivity activity;

}
