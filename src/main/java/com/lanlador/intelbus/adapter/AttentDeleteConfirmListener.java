/*
 * Runs when the delete dialog is confirmed, and reaches the row's item and adapter through the
 * owning click listener.
 */
package com.lanlador.intelbus.adapter;

import android.content.DialogInterface;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class AttentDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final AttentDeleteClickListener owner;
    
    AttentDeleteConfirmListener(AttentDeleteClickListener owner)
    {
        super();
        this.owner = owner;
        return;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The store call's boolean decides the outcome. On true it shows the success toast, calls
        // notifyError with the list id and cancels the item's alarm. On false it only shows the
        // failure toast, and the alarm stays as it was.
        if(AppEnvService.getInstance().messageStore.isUpDownStationCare(owner.item.getLineId(), owner.item.getStationId(), owner.adapter.listId)) {
            UiEnvService.getInstance().showToast(owner.adapter.activity2, "删除成功");
            AppEnvService.getInstance().notifyError(owner.adapter.listId);
            owner.adapter.attentManager.cancelAlarm(owner.adapter.activity2, owner.item);
        }
        else {
            UiEnvService.getInstance().showToast(owner.adapter.activity2, "取消失败");
        }
    }
}
