// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address of a point, its city and the
// places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, AddressComponent addressDetail, List<PoiInfo> poiList) {
        // Every result here carries NO_ERROR; the SDK sets other codes, such as RESULT_NOT_FOUND,
        // when a lookup fails.
        this.error = ERRORNO.NO_ERROR;
        this.address = address;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public static class AddressComponent {

        public String city;

        @Override
        public String toString() {
            return city;
        }
    }
}
