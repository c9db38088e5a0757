/*
 * Item click handler for the normal-care list. It copies the line and station fields of the tapped
 * BusLineStation into a new BusLineInfo and StationDetail, bundles them under "entity1" and
 * "entity2", and opens screen 72 through UiEnvService.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.StationDetail;

//项的点击事件
final class NomalAttenItemClickListener
        implements AdapterView.OnItemClickListener {
    final NomalAttenAtvitity activity;

    NomalAttenItemClickListener(NomalAttenAtvitity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView lv, final View arg1,
            final int position, final long arg3) {

        // The item is read through the list view's adapter at the clicked position, and that item
        // must be a BusLineStation.
        BusLineStation stationView = (BusLineStation)lv.getAdapter().getItem(position);
        BusLineInfo lineInfo = new BusLineInfo();
        lineInfo.setLineId(stationView.getLineId());
        lineInfo.setStartServiceTime(stationView.getStartServiceTime());
        lineInfo.setEndServiceTime(stationView.getEndServiceTime());
        lineInfo.setLineName(stationView.getLineName());
        StationDetail stationDetail = new StationDetail();
        stationDetail.setId(stationView.getStationId());
        stationDetail.setName(stationView.getStationName());

        // The screen that opens must read these two keys. Only the line id, name and service
        // times, plus the station id and name, are passed.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("entity1",lineInfo);
        bundle.putSerializable("entity2",stationDetail);
        UiEnvService.getInstance().startActivity(72,bundle);
    }
}
