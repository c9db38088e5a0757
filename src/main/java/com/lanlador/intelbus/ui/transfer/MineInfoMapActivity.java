/*
 * Shows a Baidu map for picking a point, titled from the "type" extra. Values 0 and 1 set two
 * different titles; any other value, including the default -1, leaves the layout title. onCreate
 * initialises the map SDK and starts a location client that reports to a LocationReceiver every 5
 * seconds. It also attaches a map-status listener and a GeoCoder result listener. These helper
 * classes get this activity, which exposes baiduMap, geoCoder, addressText, selectedName and
 * selectedAddress to them. moveMapTo recenters the map, and onDestroy releases the map view,
 * location client and geocoder.
 */
package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus.Builder;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lanlador.intelbus.R;

/**
 * The map for select bus start point or destination point 
 *
 */
public class MineInfoMapActivity extends Activity {
	/**
	 * Built during construction so it already exists when onCreate registers it with the location
	 * client.
	 */
	public BDLocationListener locationListener = new LocationReceiver(this);

	/**
	 * Centers the map on the given point.
	 */
	void moveMapTo(double lon, double lat) {
		// LatLng takes latitude first, so the parameters are swapped relative to this method's
		// lon, lat order; every move uses the fixed zoom 15.
		Builder builder = new Builder();
		builder.target(new LatLng(lat, lon));
		builder.zoom(15.0F);
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
		baiduMap.setMapStatus(update);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null && bundle.containsKey("type")) {
			pickType = bundle.getInt("type");
		}
		// The SDK has to be initialised with the application context before setContentView
		// inflates the MapView in the layout.
		SDKInitializer.initialize(this.getApplicationContext());
		setContentView(R.layout.activity_locmap);

		if(pickType == 0) {
			((TextView) findViewById(R.id.app_title)).setText("选择起点");
		}else if(pickType == 1) {
			((TextView) findViewById(R.id.app_title)).setText("选择终点");
		}
		((ImageView) findViewById(R.id.back)).setOnClickListener(new FinishClickListener(this));
		mapView = (MapView) findViewById(R.id.loc_map);
		// Removes the MapView's child at index 1; the call throws if the map view has fewer than
		// two children.
		mapView.removeViewAt(1);
		baiduMap = mapView.getMap();
		mapView.showZoomControls(true);
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

		addressText = (TextView) findViewById(R.id.addr_name);
		selectButton = (TextView) findViewById(R.id.addr_ok);
		selectButton.setOnClickListener(new ConfirmAddressClickListener(this));
		addressText.setText("未知");
		
		// 定位初始化
		locationClient = new LocationClient(this.getApplicationContext());
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		// bd09ll requests Baidu-format latitude/longitude, and a 5000 ms scan span makes the
		// client report repeatedly instead of once.
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationOption.setNeedDeviceDirect(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// Issued after start so the request goes to a running client.
		locationClient.requestLocation();

		geoCoder = GeoCoder.newInstance();
		GeoCodeListener resultListener = new GeoCodeListener(this);
		geoCoder.setOnGetGeoCodeResultListener(resultListener);
	}

	@Override
	protected void onDestroy() {
		// The three resources created in onCreate (map view, location client, geocoder) are all
		// released here.
		super.onDestroy();
		mapView.onDestroy();
		locationClient.stop();
		geoCoder.destroy();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    mapView.onPause();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    mapView.onResume();
	}

	BaiduMap baiduMap;
	private MapView mapView = null;
	public LocationClient locationClient = null;
	GeoCoder geoCoder;
	TextView addressText;
	private int pickType = -1;
	String selectedName;
	String selectedAddress;
	TextView selectButton;
}
