/*
 * Reloads stations around a GisCoord for the nearby map and shows them. doInBackground asks
 * netManager for nearby stations. onSuccess redraws the bus overlay, fills the station list, ends
 * the layout's refresh state and sets lastIndex back to -1. MapStatusChangeListener starts this
 * task with the fragment's selectedSite.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.response.BusSiteResult;
import com.lanlador.intelbus.ui.home.HomeActivity;

import java.util.List;

/**
 * Reloads nearby stations for a coordinate and refreshes map markers, the station
 * list and the refresh state of the layout.
 */
final class NearMapStationRefreshTask extends LoadingTask {

    final NearMapFragment fragment;

	
    public NearMapStationRefreshTask(NearMapFragment fragment, Activity activity) {
        super(activity,false);
        this.fragment=fragment;
    }

    /**
     * 按坐标重新拉取附近站点信息。
     */
    @Override
    public final Object doInBackground(Object... params) {
		// Only the first parameter, a GisCoord, is queried.
		GisCoord location = (GisCoord) params[0];
		return fragment.netManager.getNearbyStations
				(location, fragment.refreshIntervalMs,NearMapFragment.buildRouteSummary());

    }

    /**
     * 根据结果更新地图站点标注和站点列表，并设置刷新状态。
     */
    @Override
    public final void onSuccess(Object result) {

        BusSiteResult busSiteResult = (BusSiteResult) result;
        if (busSiteResult.isSuccess()) {
            try {
            	fragment.busOverlay.setOverlayData(busSiteResult.getBusSites());
                fragment.busOverlay.addToMap();
                
                // The view is zoomed to fit the stations only on an unlocked map with more than
                // two stations, and then the map is locked. For example, a first reply of 5
                // stations fits the view, and while the map stays locked, later replies skip the
                // zoom.
                if ((!fragment.mapLayout.isMapLocked()) && (busSiteResult.getBusSites() != null)
                        && (busSiteResult.getBusSites().size() > 2)) {
                	fragment.busOverlay.zoomToSpan();
                	fragment.mapLayout.lockMap();
                }

                if (busSiteResult.getBusSites() != null) {
                    // An empty list clears the groups. The toast appears only in the foreground on
                    // tab 0. The cast to HomeActivity throws if the fragment sits in another
                    // activity.
                    if (busSiteResult.getBusSites().size() == 0) {

                        if (!NearMapFragment.isAppInBackground(fragment.getActivity()) && ((HomeActivity) fragment.getActivity()).tabHost.getCurrentTab() == 0) {
                            UiEnvService.showToast(fragment.getActivity(), "未查到周边站点");
                        }

                        fragment.stationAdapter.setGroups((List) null);
                    } else {
                        // Both branches below give the adapter the same routes, so the near-care
                        // list does not change what is shown.
                        fragment.routes = busSiteResult.getBusSites();
                        if (busSiteResult.getNearCareStationList() == null || busSiteResult.getNearCareStationList().size() == 0) {
                        	fragment.stationAdapter.setGroups(fragment.routes);
                        }else
                        {
                        	fragment.stationAdapter.setGroups(fragment.routes);
                        }

                    }
                } else {
                    // A null list only shows a toast, with no tab check, and leaves the adapter's
                    // previous groups in place.
                    if (!NearMapFragment.isAppInBackground(fragment.getActivity())) {
                        UiEnvService.showToast(fragment.getActivity(), "未查到周边站点");
                    }

                }
            } catch (DataTypeException e) {
                // A DataTypeException is only printed. The refresh-state and lastIndex steps after
                // the catch still run.
                e.printStackTrace();
            }
            // Unlike NearMapStationTask, this task always sets the refresh state: 0 after a
            // successful reply and 1 after a failed one.
            fragment.refreshLayout.setRefreshState(0);
            fragment.lastIndex = -1;

        } else {
            UiEnvService.handleErrorCode(activity, busSiteResult.getResultCode(), busSiteResult.getResultCodeMsg());
            fragment.refreshLayout.setRefreshState(1);
        }
    }

}
