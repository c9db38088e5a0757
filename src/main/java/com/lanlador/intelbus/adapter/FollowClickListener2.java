/*
 * Handles the follow icon on a bus arrival row, either following or unfollowing the line at the
 * queried stop. Action 1 deletes the stored favorite by its id and announces -1. Action 0 saves a
 * new favorite built from the arrival info plus the adapter's stop name and coordinates, then
 * announces 1. Each outcome shows a success or failure toast on the adapter's activity.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;

public final class FollowClickListener2 implements View.OnClickListener {

    /**
     * Id of the matching saved favorite, or -1 when the row was not followed.
     */
    private int siteId = -1;
    private BusLineInfo arrivalInfo;
    /**
     * 1 means unfollow and 0 means follow; any other value makes a click do nothing.
     */
    private int followAction = -1;
    final BusArrivalAdapter adapter;

    public FollowClickListener2(BusArrivalAdapter bussearchResultadapter,int siteId,int followAction,BusLineInfo arrivalInfo) {
        this.adapter = bussearchResultadapter;
        this.siteId = siteId;
        this.arrivalInfo = arrivalInfo;
        this.followAction = followAction;
    }

    public void onClick(View v) {
        if(followAction==1){//1为取消关注
            if(AppEnvService.getInstance().messageStore.deleteCareStationCar(siteId)){
                UiEnvService.getInstance().showToast(adapter.activity3,"取消关注");
                BusArrivalAdapter.toFavorite(arrivalInfo);
                AppEnvService.getInstance().notifyProgress(-1);
            } else {
                UiEnvService.getInstance().showToast(adapter.activity3,"取消失败");
            }
        }else if(followAction==0){//0为关注
            // The stop's longitude and latitude are stored as strings; the arrival time and
            // next-site fields are copied as they are.
            if(AppEnvService.getInstance().messageStore.saveCareStationCar(arrivalInfo.getLineId(), arrivalInfo.getLineName(), arrivalInfo.getQuerryFromSiteNowSiteId(), adapter.locationHolder.getName(), String.valueOf(adapter.locationHolder.getGisCoord().getLon()), String.valueOf(adapter.locationHolder.getGisCoord().getLat()), "", arrivalInfo.getStartServiceTime(), arrivalInfo.getEndServiceTime(), arrivalInfo.getQuerryFromSiteNextSiteName(), arrivalInfo.getQuerryFromSiteNextSiteId(), arrivalInfo.getQuerryFromSiteNextSiteArrivetime())){
                System.out.println(arrivalInfo.getLineId()+"buslineid"+arrivalInfo.getQuerryFromSiteNowSiteId()+"siteid");
                UiEnvService.getInstance().showToast(adapter.activity3,"关注成功");
                BusArrivalAdapter.toFavorite(arrivalInfo);
                AppEnvService.getInstance().notifyProgress(1);
            } else        {
                UiEnvService.getInstance().showToast(adapter.activity3,"关注失败");
            }

        }

    }
}
