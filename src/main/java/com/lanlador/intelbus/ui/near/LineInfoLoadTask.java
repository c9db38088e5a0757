package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.BusSiteResult;

/**
 * Internal helper task responsible for loading the site list of a bus line.
 * On success, populates the adapter and selects the current site in the list.
 */
final class LineInfoLoadTask extends LoadingTask {
    /**
     * The page whose net service, line, adapter and list this task reads and updates on
     * completion.
     */
    final LineInfoSiteSeqWallActivity wallActivity;

    /**
     * 创建加载线路详情的任务实例，绑定宿主 Activity。
     *
     * @param wallActivity 展示线路站点的页面。
     * @param activity 宿主 Activity，用于展示错误提示。
     */
    public LineInfoLoadTask(LineInfoSiteSeqWallActivity wallActivity, Activity activity) {
        super(activity);
        this.wallActivity = wallActivity;
    }
    /**
     * 后台调用接口拉取线路站点信息。
     *
     * @param params 第一个元素作为查询参数。
     * @return {@link BusSiteResult} 查询结果。
     */
    @Override
    public final Object doInBackground(Object... params) {
        // Callers must pass a String array; only its first element is sent, and an empty array
        // throws here.
        String[] arg = (String[]) params;
        // The second argument is 0 here and 1 in ReverseLineLoadTask; that is the only difference
        // between the two queries.
        return wallActivity.netService.getStationList(arg[0], 0, "1");
    }


    /**
     * 主线程收到接口结果后更新列表、终点标识，并定位到选中的站点。
     */
    @Override
    public final void onSuccess(Object obj) {
        BusSiteResult response = (BusSiteResult) obj;
        if (response.isSuccess()) {
            // Sites are stored on the line first, so the adapter and the steps below read the same
            // list.
            wallActivity.busLine.setBusSites(response.getBusSites());
            wallActivity.routeAdapter.setGroups(wallActivity.busLine.getBusSites());
            wallActivity.routeAdapter.setExpandedGroups(wallActivity.findMatchedIndexes(response.getBusSites(), wallActivity.subscriptionList));
            wallActivity.showTerminals(wallActivity.busLine);
            System.out.println("busLine.getBusSites()"+wallActivity.busLine.getBusSites().size());
            LineInfoSiteSeqWallActivity.selectInitialSite(wallActivity, wallActivity.busLine);
            // Must run before setSelection, which reads selectedIndex for the new site list.
            wallActivity.selectSiteInList(response.getBusSites());
            wallActivity.routeList.setSelection(wallActivity.selectedIndex);
        } else {
            UiEnvService.handleErrorCode(activity, response.getResultCode(), response.getResultCodeMsg());
        }
    }
}
