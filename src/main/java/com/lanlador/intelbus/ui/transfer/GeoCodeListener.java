/*
 * Turns Baidu reverse-geocode answers for the map picker's centre into the picked place. On
 * success, the first POI supplies the shown text, selectedName and a "lon,lat" selectedAddress. On
 * error, the text becomes the placeholder and both fields are cleared. Forward geocode results
 * cause no change.
 */
package com.lanlador.intelbus.ui.transfer;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

final class GeoCodeListener implements OnGetGeoCoderResultListener {
    final MineInfoMapActivity activity;

    GeoCodeListener(MineInfoMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        List<PoiInfo> poiList;
        // The placeholder text is what the confirm button checks before it accepts a place.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            this.activity.addressText.setText("未知");
            this.activity.selectedName = null;
            this.activity.selectedAddress = null;
        } else {
            poiList = result.getPoiList();
            // With no POIs the fields are not cleared, so selectedAddress keeps the map-centre
            // value set by MapStatusListener, but the placeholder still blocks confirmation.
            if (poiList == null || poiList.size() == 0) {
                this.activity.addressText.setText("未知");
            } else {
                this.activity.addressText.setText(poiList.get(0).name);
                this.activity.selectedName = poiList.get(0).name;
                // Coordinates come from the POI, not the map centre; for example, longitude 116.4
                // and latitude 39.9 give "116.4,39.9".
                this.activity.selectedAddress = new StringBuilder(String.valueOf(poiList.get(0).location
                        .longitude)).append(",").append(poiList.get(0).location.latitude).toString();
            }
        }
        if (result != null) {
            System.out.println("  address : " + result.getAddress() + "  addressdetail : " + result.getAddressDetail());
        }
    }
}
