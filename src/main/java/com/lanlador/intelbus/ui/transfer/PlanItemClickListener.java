/*
 * Opens a tapped route plan from the transfer screen's result list in screen 21, first saving its
 * start and end to transfer history.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.RouteRange;

import java.io.Serializable;

final class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final TransferFilterActivity activity;

    PlanItemClickListener(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        // Only the result list is handled; taps from other lists do nothing.
        if (parent.getId() == R.id.result_list) {
            // Entries naming the current location ("我的位置") are not saved; other routes need
            // startCoord and endCoord set, because they are read without null checks.
            if (!("我的位置".equals(this.activity.startName) || "我的位置".equals(this.activity.endName))) {
                RouteRange rr = new RouteRange();
                rr.setStartLon(this.activity.startCoord.getLon());
                rr.setStartLat(this.activity.startCoord.getLat());
                rr.setStartName(this.activity.startName);
                rr.setEndLon(this.activity.endCoord.getLon());
                rr.setEndLat(this.activity.endCoord.getLat());
                rr.setEndName(this.activity.endName);
                AppEnvService.getInstance().messageStore.saveTransferFilterHistory(rr);
            }
            Bundle bundle = new Bundle();
            // The adapter item is passed whole, so it must be Serializable; the two names go
            // alongside under startname and endname.
            bundle.putSerializable("travel_plan", (Serializable) this.activity.resultAdapter.getList().get(position));
            bundle.putString("startname", this.activity.startName);
            bundle.putString("endname", this.activity.endName);
            UiEnvService.getInstance().startActivity(21, bundle);
        }
    }
}
