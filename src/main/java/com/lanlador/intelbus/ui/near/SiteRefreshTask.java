/*
 * Refreshes the next arriving buses for the selected station on the line page. onPreExecute shows
 * the loading dialog and spins its icon. doInBackground asks netService for cars at selectedSite
 * on busLine's line. onSuccess stores the cars on the station at selectedIndex, highlights their
 * rows and rebuilds the adapter. Unlike SiteRefreshNoNullTask, a null car list leaves the station,
 * highlights and list untouched and shows a toast instead.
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
 * Shows a loading indicator, fetches arrivals and updates adapter labels/caches.
 */
final class SiteRefreshTask extends LoadingTask {
    final LineInfoSiteSeqWallActivity wallActivity;

    /**
     * 构造函数，不显示等待对话框。
     *
     * @param wallActivity 展示线路站点的页面。
     * @param activity 宿主 Activity。
     */
    public SiteRefreshTask(LineInfoSiteSeqWallActivity wallActivity, Activity activity) {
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
        // Both selectedSite and busLine are read here and must be non-null when the task runs.
        System.out.println(wallActivity.selectedSite.getId()+".."+wallActivity.busLine.getLineId());
        return wallActivity.netService.getThreeCarInfo(wallActivity.selectedSite.getId(), wallActivity.busLine.getLineId());
    }

	@Override
	public final void onPreExecute() {		
		//启动图标旋转
        if (wallActivity.loadingDialog != null) {
            // The dialog opens only if loadingDialog exists, and the rotation starts only if
            // loadingIcon also exists.
            wallActivity.loadingDialog.show();
            if (wallActivity.loadingIcon != null) {
				Animation anim = AnimationUtils.loadAnimation(wallActivity, R.anim.rotate_com_lanlador_framework);
				wallActivity.loadingIcon.startAnimation(anim);
            }
        }
		super.onPreExecute();
	}
	
    /**
     * 回到主线程后更新选中站点的到站车辆及列表中的车辆位置；无数据时给出提示。
     */
    @Override
    public final void onSuccess(Object obj) {
        NextCarsInfo nextCarsInfo = (NextCarsInfo) obj;
        if (nextCarsInfo.isSuccess()) {
            // A null list counts as no data: the previous highlights and stored cars remain, and
            // only the toast below is shown.
            if (nextCarsInfo.getNextCarsList() != null) {        
		        ((StationDetail) wallActivity.busLine.getBusSites().get(wallActivity.selectedIndex)).setNextComingCarList(nextCarsInfo.getNextCarsList());
		
		        // The highlight list is made once and cleared before each fill, so stale positions
		        // from an earlier reply never remain.
		        if (wallActivity.siteNames == null) {
		            wallActivity.siteNames = new ArrayList<Integer>();
		        } else {
		            wallActivity.siteNames.clear();
		        }
		
		        for (CarArrival c : (List<CarArrival>) nextCarsInfo.getNextCarsList()) {
		        	// Rows are counted back from the selected station. For example, with
		        	// selectedIndex 10, cars 1 and 4 stations away give rows 9 and 6.
		        	wallActivity.siteNames.add((wallActivity.selectedIndex - Integer.valueOf(c.getStationNum())));
		        }
		
		        wallActivity.routeAdapter.setHighlightedPositions(wallActivity.siteNames);
		        LineInfoSiteSeqWallActivity.expandSelectedGroup(wallActivity);
		
		        // The adapter receives the same site list, now holding the updated station, and
		        // notifyDataSetChanged redraws it.
		        wallActivity.routeAdapter.setGroups(wallActivity.busLine.getBusSites());
		        wallActivity.routeAdapter.notifyDataSetChanged();

            } else {
                UiEnvService.showToast(wallActivity, "暂时无法获得数据");
            }
        } else {
            UiEnvService.handleErrorCode(activity, nextCarsInfo.getResultCode(), nextCarsInfo.getResultCodeMsg());
        }
        // The dialog is dismissed after data, empty and error replies alike.
        wallActivity.dismissLoadingDialog();
    }
}
