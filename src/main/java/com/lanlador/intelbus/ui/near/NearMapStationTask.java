/*
 * Looks up stations near a GisCoord for the nearby map without a waiting dialog. doInBackground
 * calls netManager.getNearbyStations. onSuccess places the stations on the bus overlay, zooms once
 * and fills the station list. It matches NearMapStationRefreshTask except that it never touches
 * the refresh layout, and a null station list here also clears the adapter.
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
 * Task that queries nearby stations relative to a given coordinate.
 * On success, it updates the markers, group adapter, and shows
 * appropriate messages if no station was found.
 */
final class NearMapStationTask extends LoadingTask {
    final NearMapFragment fragment;

    public NearMapStationTask(NearMapFragment fragment,Activity activity) {
    	super(activity,false);
    	this.fragment=fragment;
    }

    /**
     * 后台线程调用接口查询附近站点数据。
     *
     * @param params 第一个元素为查询的位置。
     * @return {@link BusSiteResult} 查询结果。
     */
    @Override
    public final Object doInBackground(Object... params) {
		// Only the first parameter, a GisCoord, is queried.
		GisCoord location = (GisCoord) params[0];
		return fragment.netManager.getNearbyStations
				(location, fragment.refreshIntervalMs,NearMapFragment.buildRouteSummary());

    }

    /**
     * 接口返回成功后刷新 Marker、列表以及地图视角，并提示空数据或错误。
     *
     * <p>该方法运行在主线程，所有 UI 更新必须在此处完成。</p>
     */
    @Override
    public final void onSuccess(Object result) {
        BusSiteResult busSiteResult = (BusSiteResult) result;
        if (busSiteResult.isSuccess()) {
            try {
                fragment.busOverlay.setOverlayData(busSiteResult.getBusSites());
                fragment.busOverlay.addToMap();
                // The zoom happens only for more than two stations on an unlocked map, and the map
                // is locked right after. For example, a first reply of 3 stations fits the view,
                // and replies while it stays locked keep the user's view.
                if ((!fragment.mapLayout.isMapLocked()) && (busSiteResult.getBusSites() != null)
                        && (busSiteResult.getBusSites().size() > 2)) {
                	fragment.busOverlay.zoomToSpan();
                	fragment.mapLayout.lockMap();
                }

                // A null list and an empty list both clear the adapter and show a toast only in
                // the foreground on home tab 0; they differ only in the toast text. The cast to
                // HomeActivity throws ClassCastException under any other host.
                if (busSiteResult.getBusSites() != null) {
                    if (busSiteResult.getBusSites().size() == 0) {
                        if (!NearMapFragment.isAppInBackground(fragment.getActivity()) && ((HomeActivity) fragment.getActivity()).tabHost.getCurrentTab() == 0) {
                            UiEnvService.showToast(fragment.getActivity(), "未探测到周边站点");
                        }
                        fragment.stationAdapter.setGroups((List) null);
                    } else {
                    	fragment.stationAdapter.setGroups(busSiteResult.getBusSites());
                    }

                } else {
                    if (!NearMapFragment.isAppInBackground(fragment.getActivity()) && ((HomeActivity) fragment.getActivity()).tabHost.getCurrentTab() == 0) {
                        UiEnvService.showToast(fragment.getActivity(), "未查到周边站点");
                    }
                    fragment.stationAdapter.setGroups((List) null);
                }

            } catch (DataTypeException e) {
                // The exception is only printed, so lastIndex is still reset below.
                e.printStackTrace();
            }
            // With lastIndex back at -1, the next map move in MapStatusChangeListener reloads
            // nearby stations rather than a group's lines.
            fragment.lastIndex = -1;

        } else {
            // A failed reply leaves lastIndex and the adapter as they were.
            UiEnvService.handleErrorCode(activity, busSiteResult.getResultCode(), busSiteResult.getResultCodeMsg());

        }
    }

}
