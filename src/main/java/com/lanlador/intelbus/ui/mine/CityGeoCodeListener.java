/*
 * Receives Baidu geocoder callbacks for SelectCityActivity. Only the reverse-geocode result is
 * used; it writes the resolved city name into the activity's location text.
 */
package com.lanlador.intelbus.ui.mine;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class CityGeoCodeListener  implements OnGetGeoCoderResultListener {

	CityGeoCodeListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	final SelectCityActivity activity;
	
	/**
	 * Forward geocode results are ignored.
	 */
	@Override
	public final void onGetGeoCodeResult(GeoCodeResult geoResult) {
	
	}

	@Override
	public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		
		activity.locationText.setText(result.getAddressDetail().city);
	}
	
}
