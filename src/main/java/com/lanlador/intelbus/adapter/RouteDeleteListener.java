/*
 * Handles the confirm button of a route delete dialog. It reads the line, station and route type
 * from its owning click listener and from that listener's own owner.
 */
package com.lanlador.intelbus.adapter;

import android.content.DialogInterface;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class RouteDeleteListener implements DialogInterface.OnClickListener
{
    final DeleteClickListener owner;
    
    RouteDeleteListener(DeleteClickListener owner)
    {
        super();
        this.owner = owner;
        return;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // On true it shows the success toast, calls notifyError with the route type and removes
        // the notify fence keyed by the line name followed directly by the station name, so "12"
        // and "Park" give "12Park". On false only the failure toast appears.
        if(AppEnvService.getInstance().messageStore.isUpDownStationCare(this.owner.item.getLineId(), this.owner.item.getStationId(), this.owner.owner.routeType)) {
            UiEnvService.getInstance().showToast(this.owner.owner.activity, "删除成功");
            AppEnvService.getInstance().notifyError(this.owner.owner.routeType);
            AppEnvService.getInstance().database.removeNotifyFence(this.owner.item.getLineName() + this.owner.item.getStationName());
        }
        else {
            UiEnvService.getInstance().showToast(this.owner.owner.activity, "取消失败");
        }
    }
}
