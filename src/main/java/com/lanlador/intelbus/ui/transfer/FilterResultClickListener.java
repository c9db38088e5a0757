/*
 * Returns a picked place to the screen that opened the filter screen, as result code 10 with a
 * name and a GisCoord. Live search results (bus_list) are unwrapped by RouteType. Stations and
 * POIs supply a name and coordinates and are saved to filter history as BusinessInfo, while bus
 * lines are rejected because a single point is needed. History entries (station_list) supply their
 * stored name and coordinates, and the activity then finishes.
 */
package com.lanlador.intelbus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusinessInfo;
import com.lanlador.intelbus.model.ItemResult;
import com.lanlador.intelbus.model.PoiInfo3;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.types.RouteType;

final class FilterResultClickListener implements AdapterView.OnItemClickListener {
    final FilterActivity activity;

    FilterResultClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = null;
        // -1.0 on either axis means no coordinate, and the check below relies on it, so a real
        // position at exactly -1.0 longitude or latitude is refused as well.
        double lon = -1.0d;
        double lat = -1.0d;
        if (parent.getId() == R.id.bus_list) {
            ItemResult item = (ItemResult) this.activity.busAdapter.getList().get(position);
            Listable listable = item.getItem();
            BusinessInfo businessInfo = new BusinessInfo();
            String itemId;
            // A route is a line, not a point, so it gets the "-1" id and leaves lon and lat at
            // -1.0, which leads to the invalid-item toast.
            if (item.getRetType() == RouteType.TYPE_ROUTE.getValue()) {
                Log.w("FilterActivity", "点搜索不能选线路");
                itemId = "-1";
            } else if (item.getRetType() == RouteType.TYPE_BUSSITE.getValue()) {
                StationDetail stationDetail = (StationDetail) listable;
                itemId = stationDetail.getId();
                name = stationDetail.getName();
                lon = stationDetail.getGisCoord().getLon();
                lat = stationDetail.getGisCoord().getLat();
                businessInfo.setBusiName(stationDetail.getName());
                businessInfo.setBusiRemark(stationDetail.getSiteRemark());
                businessInfo.setLon(stationDetail.getGisCoord().getLon());
                businessInfo.setLat(stationDetail.getGisCoord().getLat());
            } else if (item.getRetType() == RouteType.TYPE_POI.getValue()) {
                PoiInfo3 poiInfo = (PoiInfo3) listable;
                itemId = poiInfo.getId();
                name = poiInfo.getName();
                lon = poiInfo.getGisCoord().getLon();
                lat = poiInfo.getGisCoord().getLat();
                businessInfo.setBusiName(poiInfo.getName());
                businessInfo.setBusiRemark(poiInfo.getPoiAddr());
                businessInfo.setLon(poiInfo.getGisCoord().getLon());
                businessInfo.setLat(poiInfo.getGisCoord().getLat());
            } else {
                itemId = "-1";
            }
            businessInfo.setBusiId(itemId);
            businessInfo.setBusiType(item.getRetType());
            // Only stations and POIs reach the history; routes and unknown types are skipped.
            if (!"-1".equals(itemId)) {
                AppEnvService.getInstance().messageStore.saveTotalFilterHistory(businessInfo);
            }
        } else if (parent.getId() == R.id.station_list) {
            // History rows already hold coordinates, so nothing is saved again on this path.
            BusinessInfo businessInfo2 = (BusinessInfo) this.activity.stationAdapter.getList().get(position);
            name = businessInfo2.getBusiName();
            lon = businessInfo2.getLon();
            lat = businessInfo2.getLat();
        }
        if (lon == -1.0d || lat == -1.0d) {
            UiEnvService.getInstance().showToast(this.activity, "数据项无效");
            return;
        }
        // A fresh Intent is used here, unlike the map picker, which reuses getIntent; the caller
        // tells this result apart by code 10.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // Coordinates travel as a serialized GisCoord, while the map picker sends a "lon,lat"
        // string under the same key.
        bundle.putSerializable("gis_coord", new GisCoord(lon, lat));
        intent.putExtras(bundle);
        this.activity.setResult(10, intent);
        this.activity.finish();
    }
}
