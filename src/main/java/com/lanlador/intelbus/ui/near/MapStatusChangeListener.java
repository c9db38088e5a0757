/*
 * Refreshes the nearby panel after the map is panned or zoomed. With no station group open
 * (lastIndex is -1), it starts NearMapStationRefreshTask at selectedSite. Otherwise it starts
 * GroupStationTask for the open group's station.
 */
package com.lanlador.intelbus.ui.near;

import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.widget.MapStatusListener;

/**
 * Listener that reacts to map status changes after the user pans/zooms.
 * It triggers nearby-station searches and refreshes selected route info.
 */
final class MapStatusChangeListener implements MapStatusListener{
    final NearMapFragment fragment;

    MapStatusChangeListener (NearMapFragment fragment)
    {
        super();
        this.fragment=fragment;
    }
    /**
     * 响应地图拖动或缩放事件，重新请求附近站点并更新线路列表。
     */
    @Override
    public final void onMapStatusChanged() {
        if(fragment.selectedSite==null)
        {
        	// GisCoord takes longitude first, then latitude. This listener fills selectedSite only
        	// while it is null, so later map moves keep searching around the first centre.
        	fragment.selectedSite = new GisCoord(fragment.mapLayout.getMapView().getMapStatus().target.longitude,fragment.mapLayout.getMapView().getMapStatus().target.latitude);
        }
        if(fragment.lastIndex==-1)
        {
            NearMapStationRefreshTask task = new NearMapStationRefreshTask(fragment,fragment.getActivity());
            task.execute(new GisCoord[]{fragment.selectedSite});
        }
        if(fragment.lastIndex!=-1)      
        {
        	// lastIndex is the group recorded by ExpandGroupClickListener, so that station's id
        	// drives the line reload.
        	StationDetail station=((StationDetail) fragment.stationAdapter.getGroup(fragment.lastIndex));
            GroupStationTask task = new GroupStationTask(fragment,fragment.getActivity());
            task.execute(new String[]{station.getId()});
        }

    }

	

}
