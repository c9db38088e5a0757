/*
 * Loads arrival data for one bus in the background and fills the owner BusInfomationAcvitity with
 * it. doInBackground passes params[0] to the owner's netService.getCarInfo. onSuccess shows the
 * first entry in the header views and the remaining entries in stopAdapter, or reports an empty or
 * failed result.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.NextSiteInfo;
import com.lanlador.intelbus.response.ArriveBussiteResult;

import java.util.List;

final class BusArrivalTask extends LoadingTask {

    public BusArrivalTask(BusInfomationAcvitity context, Activity activity) {
        super(activity);
        this.owner = context;
    }

    @Override
    public void onSuccess(Object ret) {

        ArriveBussiteResult result = (ArriveBussiteResult)ret;

        if (result.isSuccess()) {
            if (result.getArriveBussiteInfoList() != null
                    && result.getArriveBussiteInfoList().size() != 0) {

                List<NextSiteInfo> arriveBusSiteList = result.getArriveBussiteInfoList();

                owner.firstStopText.setText("下一站："
                        + arriveBusSiteList.get(0).getNextSite());
                owner.lastStopText.setText("到站时间："
                        + arriveBusSiteList.get(0).getNextSiteArriveTime());

                // For a list A, B, C, nameText gets A and directionText gets C, each passed
                // through stripBracketSuffix; with a single entry both views show the same site.
                owner.nameText.setText(BusInfomationAcvitity.stripBracketSuffix(arriveBusSiteList.get(0)
                        .getNextSite()));

                owner.directionText.setText(BusInfomationAcvitity.stripBracketSuffix(arriveBusSiteList.get(
                        arriveBusSiteList.size() - 1).getNextSite()));

                // the first entry is shown above, the rest go to the list
                arriveBusSiteList.remove(0);
                // Because the first entry is removed before setList, only B and C reach the
                // adapter; a one-entry list leaves the adapter empty.
                owner.stopAdapter.setList(arriveBusSiteList);
                owner.stopAdapter.notifyDataSetChanged();
            } else {
                // Reached on a successful result whose list is null or empty.
                UiEnvService.showMessage(owner, "未查询到相关车辆信息");
            }

        } else {
            UiEnvService.handleErrorCode(activity, result.getResultCode(), result
                    .getResultCodeMsg());
        }

    }
    
    final BusInfomationAcvitity owner;

    @Override
    public Object doInBackground(Object... params) {
        return owner.netService.getCarInfo(((String[]) params)[0]);
    }
}
