/*
 * Refreshes the next arriving buses for the station selected on the line page. onPreExecute shows
 * the page's loading dialog and spins its icon. doInBackground asks netService for cars at
 * selectedSite on busLine's line. onSuccess stores the cars on the station at selectedIndex,
 * highlights the rows where they are and rebuilds the adapter. Unlike SiteRefreshTask, a null car
 * list still stores null, clears the highlights and redraws, with no toast.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.CarArrival;
import com.lanlador.intelbus.model.NextCarsInfo;
import com.lanlador.intelbus.model.StationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper task used to remotely refresh a station's next-car information.
 * Shows a loading indicator, fetches arrivals and updates adapter labels/caches,
 * also when no arrivals are returned.
 */
final class SiteRefreshNoNullTask extends LoadingTask {
    final LineInfoSiteSeqWallActivity wallActivity;

    /**
     * 构造函数，不显示等待对话框。
     *
     * @param wallActivity 展示线路站点的页面。
     * @param activity 宿主 Activity。
     */
    public SiteRefreshNoNullTask(LineInfoSiteSeqWallActivity wallActivity, Activity activity) {
        super(activity,false);
        this.wallActivity = wallActivity;
    }

    /**
     * 根据当前选中的站点 ID 拉取后续车辆时间。
     *
     * @param params 预留可变参数。
     * @return {@link NextCarsInfo} 查询结果。
     */
    @Override
    public final Object doInBackground(Object... params) {
        // selectedSite and busLine must be non-null by the time the task runs, or these reads
        // throw.
        System.out.println(wallActivity.selectedSite.getId()+".."+wallActivity.busLine.getLineId());
        return wallActivity.netService.getThreeCarInfo(wallActivity.selectedSite.getId(), wallActivity.busLine.getLineId());
    }

	@Override
	public final void onPreExecute() {
		//启动图标旋转
        if (wallActivity.loadingDialog != null) {
            // Nothing is shown when loadingDialog is null, and the icon spins only when it also
            // exists. dismissLoadingDialog in onSuccess closes the dialog again.
            wallActivity.loadingDialog.show();
            if (wallActivity.loadingIcon != null) {
				Animation anim = AnimationUtils.loadAnimation(wallActivity, R.anim.rotate_com_lanlador_framework);
				wallActivity.loadingIcon.startAnimation(anim);
            }
        }
		super.onPreExecute();
	}

    /**
     * 回到主线程后更新选中站点的到站车辆及列表中的车辆位置。
     */
    @Override
    public final void onSuccess(Object obj) {
        NextCarsInfo nextCarsInfo = (NextCarsInfo) obj;
        // The car list, even a null one, is stored on the site at selectedIndex, so selectedIndex
        // must be a valid index into busLine's sites.
        if (nextCarsInfo.isSuccess()) {
            ((StationDetail) wallActivity.busLine.getBusSites().get(wallActivity.selectedIndex)).setNextComingCarList(nextCarsInfo.getNextCarsList());

            // siteNames is created on first use and cleared on later runs, so it holds only this
            // reply's positions.
            if (wallActivity.siteNames == null) {
                wallActivity.siteNames = new ArrayList<Integer>();
            } else {
                wallActivity.siteNames.clear();
            }

            if(nextCarsInfo.getNextCarsList()!=null) {
                for (CarArrival c : (List<CarArrival>) nextCarsInfo.getNextCarsList()) {
                    // Each highlighted row is selectedIndex minus the car's station count. For
                    // example, with selectedIndex 7, a car 2 stations away marks row 5.
                    wallActivity.siteNames.add((wallActivity.selectedIndex - Integer.valueOf(c.getStationNum())));
                }
            }
            wallActivity.routeAdapter.setHighlightedPositions(wallActivity.siteNames);
            LineInfoSiteSeqWallActivity.expandSelectedGroup(wallActivity);

            // setGroups hands back the same site list, now carrying the updated station, and
            // notifyDataSetChanged redraws the rows.
            wallActivity.routeAdapter.setGroups(wallActivity.busLine.getBusSites());
            wallActivity.routeAdapter.notifyDataSetChanged();

        } else {
            UiEnvService.handleErrorCode(activity, nextCarsInfo.getResultCode(), nextCarsInfo.getResultCodeMsg());
        }
        // The dialog is dismissed after both successful and failed replies.
        wallActivity.dismissLoadingDialog();
    }
}
