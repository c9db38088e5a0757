/*
 * Confirm-button handler for the arrival-reminder edit dialog. It reads the BusAlarm at the stored
 * list position and opens screen 125 with that alarm in the bundle under "fromAmend".
 */
package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusAlarm;

@SuppressWarnings("rawtypes")
final class RemindDebusConfirmListener implements DialogInterface.OnClickListener {
    final RemindDebusLongClickListener listener;
    private final int                  position;
    private final AdapterView          listView;

    RemindDebusConfirmListener(RemindDebusLongClickListener listener,AdapterView lv, int position) {
        this.listener = listener;
        this.listView = lv;
        this.position = position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The cast requires the adapter to hold BusAlarm items, and the position must still match
        // the row that was long-pressed.
        final BusAlarm busAlarm = (BusAlarm) listView
                .getAdapter().getItem(position);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("fromAmend", busAlarm);

        UiEnvService.getInstance().startActivity(125,bundle);
    }
}
