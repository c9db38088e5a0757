/*
 * Turns a tap on a line row under a station in the nearby list into navigation. It reads the
 * station group and the line child from the fragment's adapter, records the line as the station's
 * selection, and passes both objects in a Bundle to screen 72.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;

/**
 * Handles clicks on an individual bus child item. Stores the selected bus line and station
 * in a Bundle and opens screen 72.
 */
final class ChildSiteClickListener  implements  ExpandableListView.OnChildClickListener{

    final NearMapFragment fragment;
    ChildSiteClickListener(NearMapFragment fragment)
    {
        super();
        this.fragment=fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

        StationDetail station = ((StationDetail) fragment.stationAdapter.getGroup(groupPosition));
        BusLineInfo line = (BusLineInfo) fragment.stationAdapter.getChild(groupPosition, childPosition);

    	Bundle bundle = new Bundle();
    	// The selection is set before the station goes into the Bundle, so the station handed on
    	// already carries the chosen line id.
    	station.setSelectedChildId((line.getLineId()));//设置选中的线路
        bundle.putSerializable("entity1", line);
        bundle.putSerializable("entity2", station);
        UiEnvService.startActivity(72, bundle);
        // Returning true marks the click as handled.
        return true;
    }


}
