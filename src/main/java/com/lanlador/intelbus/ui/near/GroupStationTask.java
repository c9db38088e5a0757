package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LinesResult;

/**
 * Task that fetches the bus lines serving a specific station id and updates the
 * expandable list so that users see the available routes.
 */
final class GroupStationTask extends LoadingTask {
    private int mode=-1;
    final NearMapFragment fragment;

    public GroupStationTask(NearMapFragment fragment, Activity activity) {
        super(activity,false);
        this.fragment=fragment;
        mode = 0;
    }
    /**
     * 根据站点 ID 和坐标请求途经线路列表。
     */
    @Override
    public final Object doInBackground(Object... params) {
        // Callers must pass a String array whose first element is the station id.
        String[] paramArray = (String[]) params;
        
    	// selectedSite must be non-null before execute. Latitude is sent before longitude, and
    	// "500" is a fixed argument.
    	return fragment.netManager.getLinesInRange(paramArray[0], String.valueOf(fragment.selectedSite.getLat()), String.valueOf(fragment.selectedSite.getLon()), "500");

    }

    /**
     * UI 线程回调，将线路列表写入 ExpandableListView，并设置刷新状态。
     */
    @Override
    public final void onSuccess(Object obj) {
        LinesResult linesResult = (LinesResult) obj;
        if (linesResult.isSuccess()) {
        	// Only the lines are replaced; the station groups stay as they are.
        	fragment.stationAdapter.setChildren(linesResult.getLines());

        } else {
            UiEnvService.handleErrorCode(activity, linesResult.getResultCode(), linesResult.getResultCodeMsg());
        }
        // Set to 0 on both success and error, unlike NearMapStationRefreshTask, which sets 1 on
        // error.
        fragment.refreshLayout.setRefreshState(0);
    }
}
