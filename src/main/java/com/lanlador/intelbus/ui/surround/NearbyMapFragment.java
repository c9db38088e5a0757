/*
 * Map tab showing what lies around the user on a BaiduMapLayout with four overlays. onCreateView
 * builds the view once, creates the overlays, registers itself as the map's event listener and
 * registers a receiver for location-provider changes. Location and map-move events start three
 * load tasks that fill overlays from the server. A location reset starts NearbyRefreshThread,
 * which reloads every refreshIntervalMs, and marker taps are routed to the owning overlay. The
 * tasks and listeners read this class's package-private fields directly.
 */
package com.lanlador.intelbus.ui.surround;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.overlay.CouponOverlay;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.MerchantOverlay;
import com.lanlador.intelbus.map.overlay.PoiOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;

public class NearbyMapFragment extends Fragment implements
		com.lanlador.intelbus.map.widget.MapEventListener {

	/**
	 * Kept across view recreation, so the map, overlays and receiver are created only once per
	 * fragment instance.
	 */
	private View rootView = null;

	BaiduMapLayout mapLayout;

	/**
	 * Filled by NearbyOverlayLoadTask from queryMerchantCoor results.
	 */
	MerchantOverlay poiOverlay;

	/**
	 * Filled by NearbyStationLoadTask with nearby stations.
	 */
	LabelOverlay shopOverlay;

	/**
	 * Filled by NearbyMerchantLoadTask with nearby buses.
	 */
	PoiOverlay merchantOverlay;

	/**
	 * Filled by NearbyAreaLoadTask with red packets from showRedpacket.
	 */
	CouponOverlay busOverlay;

	/**
	 * Starts hidden. LocationProviderReceiver hides it when GPS turns on, and the close icon sets
	 * it to GONE.
	 */
	LinearLayout tipLayout;

	/**
	 * Set when onLocationReset starts the refresh thread, so further resets start no second thread
	 * while it is true. onDestroy clears it, and the thread's loop then exits after its current
	 * sleep.
	 */
	boolean refreshing = false;

	/**
	 * Parsed from the map_search_radius string resource; Integer.parseInt throws if that text is
	 * not an integer. The bus and station queries use it.
	 */
	int searchRadius;

	/**
	 * Pause between refresh passes: 60000 ms is one minute.
	 */
	int refreshIntervalMs = 60000;

	ApiClient api;

	@Override
	public void onLocationReset() {

		if (!refreshing) {
			refreshing = true;
			new NearbyRefreshThread(this).start();
		}
	}

	@Override
	public void onMapMoved(GisCoord mapCenter) {

		// Red packets are not loaded here; NearbyAreaLoadTask runs only from the refresh thread.
		new NearbyOverlayLoadTask(this, this.getActivity()).execute(new GisCoord[] { mapCenter });

		new NearbyStationLoadTask(this, this.getActivity()).execute(new GisCoord[] { mapCenter });

		new NearbyMerchantLoadTask(this, this.getActivity())
				.execute(new GisCoord[] { mapCenter });
	}

	@Override
	public void onLocation(DirectedGisCoord current) {
		new NearbyOverlayLoadTask(this, this.getActivity()).execute(new GisCoord[] { current });
		new NearbyStationLoadTask(this, this.getActivity()).execute(new GisCoord[] { current });
		// The bus task gets a plain GisCoord copied from the fix, while the other two tasks
		// receive the DirectedGisCoord itself.
		new NearbyMerchantLoadTask(this, this.getActivity())
				.execute(new GisCoord[] { new GisCoord(current.getLon(), current.getLat()) });
	}

	@Override
	public boolean onMarkerSelected(Marker clicked) {
		// Markers are routed by title, which must equal the owning overlay's class name.
		// An unknown title returns false so the map handles it.
		if (PoiOverlay.class.getName().equals(clicked.getTitle())) {
			merchantOverlay.onMarkerClick(clicked);
		} else if (LabelOverlay.class.getName().equals(clicked.getTitle())) {
			shopOverlay.onMarkerClick(clicked);
		} else if (MerchantOverlay.class.getName().equals(clicked.getTitle())) {
			poiOverlay.onMarkerClick(clicked);
		} else if (CouponOverlay.class.getName().equals(clicked.getTitle())) {
			busOverlay.onMarkerClick(clicked);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view that still has a parent cannot be added to the new container, so it is
		// detached from its old parent first.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		} else {

			api = AppEnvService.getInstance().netClient;

			rootView = inflater.inflate(R.layout.fragment_nearby, null);

			View v = rootView;

			mapLayout = (BaiduMapLayout) v.findViewById(R.id.NearbyMap);
			// All four overlays share one BaiduMap and layout, and onMarkerSelected picks among
			// them by marker title.
			poiOverlay = new MerchantOverlay(this.getActivity(),
					mapLayout.getBaiduMap(), mapLayout);
			shopOverlay = new LabelOverlay(this.getActivity(),
					mapLayout.getBaiduMap(), R.drawable.maps_bus,
					mapLayout);
			merchantOverlay = new PoiOverlay(this.getActivity(),
					mapLayout.getBaiduMap(), mapLayout);
			busOverlay=new CouponOverlay(this.getActivity(), mapLayout.getBaiduMap(), mapLayout);
			
			// From here the map can call onLocation and the other callbacks, which use the
			// overlays, so the overlays must already exist.
			mapLayout.setEventListener(this);
			
						
			((TextView) v.findViewById(R.id.Nearby_Prompt))
					.setOnClickListener(new NearbyLocationPromptListener(this));// 定位提示

			tipLayout = (LinearLayout) v.findViewById(R.id.Location_Tips);

			((TextView) v.findViewById(R.id.titlebar_text)).setText("开启定位");
			((TextView) v.findViewById(R.id.titlebar_text))
					.setTextColor(Color.parseColor("#767676"));

			ImageView tipClose = ((ImageView) v
					.findViewById(R.id.titlebar_close));
			
			TextView openSetting = ((TextView) v
					.findViewById(R.id.Location_Setting));

			tipClose.setImageResource(R.drawable.actionbar_close);

			tipClose.setOnClickListener(new NearbyTipDismissListener(this));

			openSetting
					.setOnClickListener(new NearbyLocationSettingsListener(this));

			// Runs only on first creation, before any load task reads the value.
			searchRadius = Integer.parseInt(getString(R.string.map_search_radius));

			BaiduMapLayout.stopLocating();

			AppEnvService.getInstance().database.requestLocation();

			tipLayout.setVisibility(View.INVISIBLE);

			IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
		    filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION); 
		    filter.addCategory(Intent.CATEGORY_DEFAULT);

			// Registered once per fragment instance and unregistered in onDestroy, so each
			// registration has one matching removal.
			receiver= new LocationProviderReceiver(this);

		    // 注册Broadcast Receiver
		    this.getActivity().registerReceiver(receiver, filter);

		}
		
		
		
		
		return rootView;
	}

	private LocationProviderReceiver receiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapLayout.onDestroy();
		// Lets NearbyRefreshThread stop after its current sleep, so no further passes start tasks
		// against this fragment.
		refreshing = false;

		this.getActivity().unregisterReceiver(receiver);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwarding pause and resume keeps the map view's lifecycle in step with the fragment's.
		mapLayout.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapLayout.onResume();
	}
	
}
