/*
 * Opens the detail screen for a tapped search result or history entry on the filter screen. A tap
 * in the live search list (bus_list) unwraps the ItemResult by its RouteType into a line, station
 * or POI, copies its name, remark and coordinates into a BusinessInfo, and saves that as filter
 * history. A tap in the history list (station_list) reads the stored BusinessInfo directly. Both
 * paths settle on an item id and a screen code, which UiEnvService.startActivity receives along
 * with the id in a bundle.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusinessInfo;
import com.lanlador.intelbus.model.ItemResult;
import com.lanlador.intelbus.model.PoiInfo3;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.types.RouteType;

final class FilterIdClickListener implements AdapterView.OnItemClickListener {
    final FilterActivity activity;

    FilterIdClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        // Sentinels: -1 and "-1" mean no usable item, and any unmatched list id or RouteType keeps
        // them and ends in the toast below.
        int type = -1;
        String itemId = "-1";
        if (parent.getId() == R.id.bus_list) {
            ItemResult item = (ItemResult) this.activity.busAdapter.getList().get(position);
            Listable listable = item.getItem();
            BusinessInfo businessInfo = new BusinessInfo();
            // Lines open screen 72, stations 71 and POIs 75; the history branch maps BusiType to
            // the same codes.
            if (item.getRetType() == RouteType.TYPE_ROUTE.getValue()) {
                BusLineInfo busLineInfo = (BusLineInfo) listable;
                itemId = busLineInfo.getLineId();
                businessInfo.setBusiName(busLineInfo.getLineName());
                // The remark reads start-end, so a line from A to B gives "A-B"; String.valueOf
                // turns a null start name into "null".
                businessInfo.setBusiRemark(new StringBuilder(String.valueOf(busLineInfo.getStartSiteName())).append("-")
                        .append(busLineInfo.getEndSiteName()).toString());
                type = 72;
            } else if (item.getRetType() == RouteType.TYPE_BUSSITE.getValue()) {
                StationDetail stationDetail = (StationDetail) listable;
                itemId = stationDetail.getId();
                businessInfo.setBusiName(stationDetail.getName());
                businessInfo.setBusiRemark(stationDetail.getSiteRemark());
                businessInfo.setLon(stationDetail.getGisCoord().getLon());
                businessInfo.setLat(stationDetail.getGisCoord().getLat());
                type = 71;
            } else if (item.getRetType() == RouteType.TYPE_POI.getValue()) {
                PoiInfo3 poiInfo = (PoiInfo3) listable;
                itemId = poiInfo.getId();
                businessInfo.setBusiName(poiInfo.getName());
                businessInfo.setBusiRemark(poiInfo.getPoiAddr());
                businessInfo.setLon(poiInfo.getGisCoord().getLon());
                businessInfo.setLat(poiInfo.getGisCoord().getLat());
                type = 75;
            }
            // Id and type are set even when no branch matched, but the save below runs only for a
            // real id.
            businessInfo.setBusiId(itemId);
            businessInfo.setBusiType(item.getRetType());
            if (!"-1".equals(itemId)) {
                AppEnvService.getInstance().messageStore.saveTotalFilterHistory(businessInfo);
            }
        } else if (parent.getId() == R.id.station_list) {
            // History rows are BusinessInfo objects; only their id and type are used here, and
            // their coordinates are ignored.
            BusinessInfo businessInfo2 = (BusinessInfo) this.activity.stationAdapter.getList().get(position);
            itemId = businessInfo2.getBusiId();
            if (businessInfo2.getBusiType() == RouteType.TYPE_ROUTE.getValue()) {
                type = 72;
            } else if (businessInfo2.getBusiType() == RouteType.TYPE_BUSSITE.getValue()) {
                type = 71;
            } else if (businessInfo2.getBusiType() == RouteType.TYPE_POI.getValue()) {
                type = 75;
            }
        }
        // Both checks are needed: the history branch can yield a real id with an unknown type, and
        // an unmatched RouteType in bus_list keeps the id "-1".
        if (itemId.equals("-1") || type == -1) {
            UiEnvService.getInstance().showToast(this.activity, "数据项无效");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        UiEnvService.getInstance().startActivity(type, bundle);
    }
}
