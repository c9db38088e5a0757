package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.BusSiteResult;

/**
 * Internal helper task responsible for loading the site list of the reverse direction of a bus line.
 * On success, populates the adapter and selects the nearest site in the list.
 */
final class ReverseLineLoadTask extends LoadingTask {
    final LineInfoSiteSeqWallActivity wallActivity;

    /**
     * 创建加载反向线路详情的任务实例，绑定宿主 Activity。
     *
     * @param wallActivity 展示线路站点的页面。
     * @param activity 宿主 Activity，用于展示错误提示。
     */
    public ReverseLineLoadTask(LineInfoSiteSeqWallActivity wallActivity, Activity activity) {
        super(activity);
        this.wallActivity = wallActivity;
    }
    /**
     * 后台调用接口拉取反向线路的站点信息。
     *
     * @param params 第一个元素作为查询参数。
     * @return {@link BusSiteResult} 查询结果。
     */
    @Override
    public final Object doInBackground(Object... params) {
        String[] arg = (String[]) params;
        // The second argument is 1 here and 0 in LineInfoLoadTask.
        return wallActivity.netService.getStationList(arg[0], 1, "1");
    }


    /**
     * 主线程收到接口结果后更新列表、终点标识，并定位到最近的站点；无数据时给出提示。
     */
    @Override
    public final void onSuccess(Object obj) {
        BusSiteResult response = (BusSiteResult) obj;
        if (response.isSuccess()) {
            // A successful response without sites leaves the current line, list and selection
            // untouched and only shows a toast.
            if(response.getBusSites()==null || response.getBusSites().size()==0){
                UiEnvService.showToast(wallActivity, "暂时无法获得反向线路数据");
            }else {
                // The reply names the direction now shown; the refreshes and a second reverse
                // ask by this id.
                wallActivity.busLine.setLineId(response.getReverseBuslineId());
                wallActivity.busLine.setBusSites(response.getBusSites());
                wallActivity.routeAdapter.setGroups(wallActivity.busLine.getBusSites());
                wallActivity.routeAdapter.setExpandedGroups(wallActivity.findMatchedIndexes(response.getBusSites(), wallActivity.subscriptionList));
                // This path calls showTerminalLabels and skips selectInitialSite, unlike
                // LineInfoLoadTask.
                wallActivity.showTerminalLabels(wallActivity.busLine);
                System.out.println("busLine.getBusSites()" + wallActivity.busLine.getBusSites().size());
                // The nearest site of the new list replaces the selection before it is located, so
                // selectedIndex refers to the reverse sites.
                wallActivity.selectedSite = wallActivity.findNearestSite(response.getBusSites());
                wallActivity.selectSiteInList(response.getBusSites());
                wallActivity.routeList.setSelection(wallActivity.selectedIndex);
            }
        } else {
            UiEnvService.handleErrorCode(activity, response.getResultCode(), response.getResultCodeMsg());
        }
    }
}
