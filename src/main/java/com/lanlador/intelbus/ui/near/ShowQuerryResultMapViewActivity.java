/*
 * Shows one station on a Baidu map. The station arrives as a serialized StationDetail under the
 * bussite extra, is drawn as a bus marker, and the map zooms to it; the activity then asks the
 * shared location service for a fix. The map's move and location callbacks do nothing here, and
 * only taps on bus overlay markers are handled. The location listener added in onCreate is removed
 * in onDestroy, and the map layout follows the activity's pause, resume and destroy.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.LocationCallback;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.map.widget.MapEventListener;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;

public class ShowQuerryResultMapViewActivity extends ExActivity implements View.OnClickListener, LocationCallback, MapEventListener {

	private BaiduMapLayout mapLayout;
	private LabelOverlay busOverlay;
	private ApiClient netManager;
	private StationDetail busSite;
	private BaiduMap baiduMap;
    private MyLocationData.Builder locationBuilder;


	@Override
	public final void onLocationReset() {
	}

	@Override
	public final void onMapMoved(GisCoord paramGisCoord) {
	}

	@Override
	public final void onLocation(DirectedGisCoord paramDirectedGisCoord) {
    	
	}

	@Override
	public final boolean onMarkerSelected(Marker paramMarker) {
		// Logs the marker, its title and the overlay class name to standard output before
		// matching.
		System.out.println(paramMarker+"marker........."+paramMarker.getTitle()+LabelOverlay.class.getName());
		boolean bool = false;
		// Only markers titled with LabelOverlay's class name belong to the bus overlay; those are
		// forwarded and reported as handled.
		if (LabelOverlay.class.getName().equals(paramMarker.getTitle())) {
			this.busOverlay.onMarkerClick(paramMarker);
			bool = true;
		}
		return bool;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_button:
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		netManager = AppEnvService.getInstance().netClient;
		setContentView(R.layout.querry_to_map);

		Bundle localBundle = getIntent().getExtras();
		// Without the extra, busSite stays null: the title text is left unchanged and no marker is
		// added, but the map and location request still run.
		if ((localBundle != null) && (localBundle.containsKey("bussite"))) {
			this.busSite = ((StationDetail) localBundle.getSerializable("bussite"));
		}
		mapLayout = (BaiduMapLayout) findViewById(R.id.media_map_layout);

		this.busOverlay = new LabelOverlay(this, this.mapLayout.getBaiduMap(), R.drawable.mapicon_bus, this.mapLayout);
		mapLayout.setEventListener(this);
		baiduMap = mapLayout.getBaiduMap();
		locationBuilder = new MyLocationData.Builder();
		
		if (this.busSite != null)
			((TextView) findViewById(R.id.title_text)).setText(busSite.getName());
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);
		if (this.busSite != null)
			try {
				ArrayList localArrayList = new ArrayList();
				localArrayList.add(this.busSite);
				// Data must be set before addToMap and zoomToSpan. A DataTypeException leaves the
				// map without the marker and is only printed.
				this.busOverlay.setOverlayData(localArrayList);
				busOverlay.addToMap();
				this.busOverlay.zoomToSpan();
			} catch (DataTypeException localDataTypeException) {
				localDataTypeException.printStackTrace();
			}
		mapLayout.disableFirstFix();
		AppEnvService env=AppEnvService.getInstance();
		// Paired with removeLocationListener in onDestroy, so the shared service drops this
		// activity when it ends.
		env.database.addLocationListener(this);
		env.database.requestLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppEnvService env=AppEnvService.getInstance();
		env.database.removeLocationListener(this);
		this.mapLayout.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mapLayout.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mapLayout.onResume();
	}
}
