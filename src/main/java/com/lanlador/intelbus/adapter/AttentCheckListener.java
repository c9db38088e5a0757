/*
 * Reacts to a user toggle of a row checkbox in AttentAdapter. It stores the new on/off state for
 * the item's line and station under the adapter's list id, then sets a daily alarm when checked or
 * cancels it when unchecked, and finally calls notifyError with the list id.
 */
package com.lanlador.intelbus.adapter;

import android.widget.CompoundButton;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusAlarm;

final class AttentCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final AttentAdapter adapter;
    
    private BusAlarm item;
    
    public AttentCheckListener(AttentAdapter adapter, BusAlarm item)
    {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Stored as 1 or 0, the same encoding AttentAdapter reads back to choose the bell icon and
        // the box state.
        int onOff = isChecked ? 1 : 0;
        
        AppEnvService.getInstance().messageStore.updateOnoff(item.getLineId(), item.getStationId(), onOff, adapter.listId);
        if(isChecked) {
            this.adapter.attentManager.setDailyAlarm(this.adapter.activity2, this.item.getId(), this.item.getDayCareStime());
        }
        else {
            this.adapter.attentManager.cancelAlarm(this.adapter.activity2, this.item);
        }
        
        AppEnvService.getInstance().notifyError(adapter.listId);
    }
}
