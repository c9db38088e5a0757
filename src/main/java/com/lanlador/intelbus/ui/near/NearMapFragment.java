/*
 * Shows a map of nearby bus stops above a pull-to-refresh expandable list of the user's cared
 * station cars, which come from the shared message store. The map layout reports moves and
 * location fixes back to this fragment. Each report stores the coordinate in selectedSite and
 * starts a NearMapStationTask for it. The root view is built only once and is reused when the view
 * is recreated. All listener and receiver registration happens in that first build, and onDestroy
 * undoes it. Progress notifications from AppEnvService re-read the store and push the list into
 * the adapter.
 */
package com.lanlador.intelbus.ui.near;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.StationExpandableAdapter;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ProgressListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.MerchantOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.map.widget.MapEventListener;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.widget.PullToRefreshLayout;
import com.lanlador.intelbus.widget.PullableExpandableListView;

import java.util.List;

public class NearMapFragment extends Fragment implements View.OnClickListener, ProgressListener, MapEventListener {
	/**
	 * Built on the first onCreateView and kept for the fragment's lifetime, so later calls return
	 * this same view.
	 */
	private View rootView = null;

	BaiduMapLayout mapLayout;
	LabelOverlay busOverlay;
	private MerchantOverlay locationOverlay;
	ApiClient netManager;
	private ImageView stationButton;
	private ImageView lineButton;
	private ImageView routeButton;
	PullableExpandableListView stationList;
	StationExpandableAdapter stationAdapter;
	PullToRefreshLayout refreshLayout;
	private PullableExpandableListView innerList;
	Dialog tipDialog;
	/**
	 * Last coordinate the nearby-stop query ran for; onMapMoved and onLocation set it.
	 */
	GisCoord selectedSite;
	/**
	 * Read from the pref_short string resource in onCreateView.
	 */
	int refreshIntervalMs;

	int lastIndex = -1;
	List routes;
	private boolean isPolling = false;
	private int refreshIntervalMs2 = 60000;
	private boolean isQuerying = false;

	private View.OnClickListener dialogClickListener = new GpsDialogClickListener(this);
	/**
	 * Registered in onCreateView and unregistered in onDestroy. The two calls must stay paired,
	 * because unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private GpsStatusReceiver providersReceiver;

	/**
	 * Compares the package of the top activity in the most recent running task with this app's
	 * package. Returns true only when they differ, and false when the task list is empty.
	 */
	public static boolean isAppInBackground(Context paramContext) {
		boolean backed = false;
		ActivityManager localActivityManager = (ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> localList = localActivityManager.getRunningTasks(1);
		if ((localList.isEmpty())
				|| (localList.get(0)).topActivity
						.getPackageName().equals(paramContext.getPackageName()))
			backed = false;
		else
			backed = true;
		return backed;
	}

	/**
	 * Joins every cared station car from the message store as lineId,stationId pairs separated by
	 * semicolons, and returns null for an empty list. For stops (12, 305) and (7, 41) the buffer
	 * becomes 12,305;7,41; and removing the trailing semicolon gives 12,305;7,41.
	 */
	public static String buildRouteSummary() {
		List routes = AppEnvService.getInstance().messageStore.findCareStationCars();
		if (routes.size() == 0)
			return null;
		StringBuffer localStringBuffer = new StringBuffer();
		for (int i = 0; i < routes.size(); i++) {
			BusLineStation localRouteStop = (BusLineStation) routes.get(i);
			localStringBuffer.append(localRouteStop.getLineId()).append(",").append(localRouteStop.getStationId())
					.append(";");
		}
		String str1 = "";
		// A non-empty list always leaves a trailing semicolon here, so only that last separator is
		// removed.
		if (localStringBuffer.toString().contains(";")) {
			StringBuffer str2 = localStringBuffer.deleteCharAt(localStringBuffer.lastIndexOf(";"));
			str1 = str2.toString();
		}
		return str1;
	}

	/**
	 * Builds a GPS prompt from the empowerng_gps_dialog layout, sized 60 pixels narrower than the
	 * screen width.
	 */
	final void showTipDialog() {
		this.tipDialog = new AlertDialog.Builder(getActivity()).create();
		// show() comes first because AlertDialog installs its own content when shown; setting the
		// custom layout afterwards keeps that layout from being replaced.
		this.tipDialog.show();

		int width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
		View localView = View.inflate(getActivity(), R.layout.empowerng_gps_dialog, null);
		this.tipDialog.getWindow().setContentView(localView, new ViewGroup.LayoutParams(width - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Neither outside touches nor the back key dismiss it, so the dialog stays up until code
		// dismisses it.
		this.tipDialog.setCanceledOnTouchOutside(false);
		this.tipDialog.setCancelable(false);

		CheckBox tChkBox = ((CheckBox) this.tipDialog.getWindow().findViewById(R.id.checkBoxId));
		tChkBox.setOnCheckedChangeListener(new GpsTipCheckListener(this));
		TextView tSettingText = (TextView) this.tipDialog.getWindow().findViewById(R.id.leftSettingTextId);
		TextView tCancleText = (TextView) this.tipDialog.getWindow().findViewById(R.id.rightCacelTextId);

		// The checkbox and the two setting and cancel texts share one click listener instance; the
		// checkbox also has its own checked-change listener.
		tChkBox.setOnClickListener(dialogClickListener);
		tSettingText.setOnClickListener(dialogClickListener);
		tCancleText.setOnClickListener(dialogClickListener);
	}

	@Override
	public final void onLocationReset() {

	}

	@Override
	public final void onDataRefresh(int caller) {
		// isQuerying guards re-entry while the store is read. The flag is cleared before the
		// adapter update, so it covers only the read.
		if (!this.isQuerying) {
			this.isQuerying = true;
			List localList = AppEnvService.getInstance().messageStore.findCareStationCars();
			this.isQuerying = false;

			this.stationAdapter.setFavorites(localList);
		}
	}

	@Override
	public final void onMapMoved(GisCoord paramGisCoord) {
		this.selectedSite = paramGisCoord;
		// A fresh task is built for each move, with the current activity as its context.
		NearMapStationTask task=new NearMapStationTask(this, getActivity());
		task.execute(paramGisCoord);
	}

	@Override
	public final void onLocation(DirectedGisCoord paramDirectedGisCoord) {
		// Drops the direction from the fix. GisCoord takes longitude first, then latitude.
		this.selectedSite = new GisCoord(paramDirectedGisCoord.getLon(), paramDirectedGisCoord.getLat());
		NearMapStationTask task=new NearMapStationTask(this, getActivity());
		task.execute(this.selectedSite);
	}

	@Override
	public final boolean onMarkerSelected(Marker paramMarker) {
		boolean bool = false;
		// Only markers titled with LabelOverlay's class name are passed to the bus overlay, and
		// those return true; every other marker returns false.
		if (LabelOverlay.class.getName().equals(paramMarker.getTitle())) {
			this.busOverlay.onMarkerClick(paramMarker);

			bool = true;
		}
		return bool;
	}

	public final BaiduMapLayout getMapLayout() {
		return this.mapLayout;
	}

	@Override
	public void onClick(View v) {
		// Each button opens a screen through UiEnvService by numeric code, with no extras.
		switch (v.getId()) {
	        case R.id.misc_button3:
	        	UiEnvService.getInstance().startActivity(24, null);
	            break;
	        case R.id.misc_button1:
	        	UiEnvService.getInstance().startActivity(122, null);
	        	break;
	        case R.id.misc_button2:
	        	UiEnvService.getInstance().startActivity(121, null);
	            break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// reuse the already built root view, detaching it from its old parent
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// A view can have only one parent, so it must be detached before the framework
			// attaches it again; otherwise adding it throws IllegalStateException.
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			AppEnvService env=AppEnvService.getInstance();
			netManager = env.netClient;
			rootView = inflater.inflate(R.layout.nrby_map_station, null);
			View localView = rootView;
			mapLayout = (BaiduMapLayout) localView.findViewById(R.id.media_map_layout);
			// Zoom buttons, rotation gestures and overlooking gestures are all turned off, so the
			// map stays flat and unrotated.
			mapLayout.hideZoomButtons();
			mapLayout.getMapView().getMap().getUiSettings().setRotateGesturesEnabled(false);
			mapLayout.getMapView().getMap().getUiSettings().setOverlookingGesturesEnabled(false);
			// Registered once here; onDestroy removes it.
			AppEnvService.getInstance().addProgressListener(this);

			refreshLayout = (PullToRefreshLayout) localView.findViewById(R.id.nearby_refresh_view);
			innerList = (PullableExpandableListView) refreshLayout.findViewById(R.id.main_station_list);
			refreshLayout.setOnRefreshListener(new MapStatusChangeListener(this));

			this.locationOverlay = new MerchantOverlay(getActivity(), mapLayout.getBaiduMap(), mapLayout);
			this.busOverlay = new LabelOverlay(getActivity(), mapLayout.getBaiduMap(), R.drawable.mapicon_bus,
					mapLayout);

			mapLayout.setEventListener(this);

			TextView callButton = (TextView) localView.findViewById(R.id.call_button);
			callButton.setOnClickListener(new ServiceCallClickListener(this));

			// The two separators are 2 by 70 (converted by PinyinUtil.toPixels) and sit
			// symmetrically. On a 1080-pixel-wide screen, the first has a left margin of 270 plus
			// the converted 26, and the second 810 minus it.
			int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			View lineView1 = localView.findViewById(R.id.line_icon1);
			int dip1 = (int) (PinyinUtil.toPixels(getActivity(), 2));
			int dip2 = (int) (PinyinUtil.toPixels(getActivity(), 70));
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(dip1, dip2);
			localLayoutParams.setMargins(screenWidth / 4 + (int) (PinyinUtil.toPixels(getActivity(), 26)),
					(int) (PinyinUtil.toPixels(getActivity(), 15)), 0, (int) (PinyinUtil.toPixels(getActivity(), 15)));
			lineView1.setLayoutParams(localLayoutParams);

			View lineView2 = localView.findViewById(R.id.line_icon2);
			RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(dip1, dip2);
			localLayoutParams2.setMargins(screenWidth * 3 / 4 - (int) (PinyinUtil.toPixels(getActivity(), 26)),
					(int) (PinyinUtil.toPixels(getActivity(), 15)), 0, (int) (PinyinUtil.toPixels(getActivity(), 15)));
			lineView2.setLayoutParams(localLayoutParams2);

			this.stationButton = ((ImageView) localView.findViewById(R.id.misc_button3));
			this.stationButton.setOnClickListener(this);
			this.lineButton = ((ImageView) localView.findViewById(R.id.misc_button1));
			this.lineButton.setOnClickListener(this);
			this.routeButton = ((ImageView) localView.findViewById(R.id.misc_button2));
			this.routeButton.setOnClickListener(this);
			this.stationList = ((PullableExpandableListView) localView.findViewById(R.id.main_station_list));
			this.stationList.setGroupIndicator(null);
			this.stationAdapter = new StationExpandableAdapter(getActivity(), this.stationList,
					env.messageStore.findCareStationCars());
			this.stationList.setAdapter(this.stationAdapter);
			this.stationList.setOnGroupClickListener(new ExpandGroupClickListener(this));
			this.stationList.setOnChildClickListener(new ChildSiteClickListener(this));

			// Integer.parseInt throws NumberFormatException if pref_short is not a plain integer.
			this.refreshIntervalMs = Integer.parseInt(getString(R.string.pref_short));
			BaiduMapLayout tmpRef = mapLayout;
			BaiduMapLayout.stopLocating();
			// When the stored GPS setting reports disabled, the tip dialog prompts the user.
			boolean isNormal = env.database.isGpsEnabled();
			if (!isNormal) {
				showTipDialog();

			}

			IntentFilter filter = new IntentFilter();
			filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			// Listens for location provider changes. It is registered with the activity, so
			// onDestroy unregisters it through getActivity().
			providersReceiver = new GpsStatusReceiver(this, (byte) 0);
			getActivity().registerReceiver(providersReceiver, filter);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These calls mirror the registrations made in onCreateView.
		AppEnvService.getInstance().removeProgressListener(this);
		this.mapLayout.onDestroy();
		this.isPolling = false;

		getActivity().unregisterReceiver(providersReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards the lifecycle to the map layout, so the map view pauses and resumes with the
		// fragment.
		this.mapLayout.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.mapLayout.onResume();
	}
}
