/*
 * Refills the transfer screen's start and end from a tapped history entry, then queries routes for
 * them.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.RouteRange;
import com.lanlador.intelbus.model2.GisCoord;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final TransferFilterActivity activity;

    HistoryItemClickListener(TransferFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the history list is handled; taps from any other list do nothing.
        if (parent.getId() == R.id.station_list) {
            RouteRange item = (RouteRange) this.activity.historyAdapter.getList().get(position);
            this.activity.startName = item.getStartName();
            this.activity.startCoord = new GisCoord(item.getStartLon(), item.getStartLat());
            this.activity.endName = item.getEndName();
            this.activity.endCoord = new GisCoord(item.getEndLon(), item.getEndLat());
            // RefreshTextWatcher skips its query while this flag is true, so the two setText calls
            // do not start two queries; queryRoute then runs once with both ends filled.
            this.activity.isReversed = true;
            this.activity.startInput.setText(this.activity.startName);
            this.activity.endInput.setText(this.activity.endName);
            this.activity.isReversed = false;
            this.activity.queryRoute();
        }
    }
}
