/*
 * Handles taps in the fragment's route-plan list and its history list. A tapped plan is saved to
 * history as a RouteRange, unless either end is the current location, and is then opened in screen
 * 21 with both names. A tapped history entry refills the start, end and coordinates and runs the
 * route query again.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.RouteRange;
import com.lanlador.intelbus.model2.GisCoord;

import java.io.Serializable;

final class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    final TransferFilterFragment fragment;

    FragmentItemClickListener(TransferFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        RouteRange item;
        if (parent.getId() == R.id.result_list) {
            // Routes whose start or end reads "我的位置" are not saved to history; any other route
            // needs both coordinates set, because they are read without a null check.
            if (!("我的位置".equals(this.fragment.startName) || "我的位置".equals(this.fragment.endName))) {
                RouteRange rr = new RouteRange();
                rr.setStartLon(this.fragment.startCoord.getLon());
                rr.setStartLat(this.fragment.startCoord.getLat());
                rr.setStartName(this.fragment.startName);
                rr.setEndLon(this.fragment.endCoord.getLon());
                rr.setEndLat(this.fragment.endCoord.getLat());
                rr.setEndName(this.fragment.endName);
                AppEnvService.getInstance().messageStore.saveTransferFilterHistory(rr);
            }
            Bundle bundle = new Bundle();
            // The plan object itself goes into the bundle, so it must be Serializable or the cast
            // fails.
            bundle.putSerializable("travel_plan", (Serializable) this.fragment.resultAdapter.getList().get(position));
            bundle.putString("startname", this.fragment.startName);
            bundle.putString("endname", this.fragment.endName);
            UiEnvService.getInstance().startActivity(21, bundle);
        } else if (parent.getId() == R
                .id.station_list) {
            // History rows are RouteRange objects, the same type saved by the branch above.
            item = (RouteRange) this.fragment.historyAdapter.getList().get(position);
            this.fragment.startName = item.getStartName();
            this.fragment.startCoord = new GisCoord(item.getStartLon(), item.getStartLat());
            this.fragment.endName = item.getEndName();
            this.fragment.endCoord = new GisCoord(item.getEndLon(), item.getEndLat());
            // The flag holds during both setText calls so watchers do not start a query per field;
            // one query runs after it is cleared.
            this.fragment.isReversed = true;
            this.fragment.startInput.setText(this.fragment.startName);
            this.fragment.endInput.setText(this.fragment.endName);
            this.fragment.isReversed = false;
            this.fragment.queryRoute();
        }
    }
}
