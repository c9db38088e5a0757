/*
 * Lists the bus lines that pass a station received as a serialized StationDetail under the entity
 * extra. The adapter starts with the cared station cars from the message store. RouteSitesLoadTask
 * then loads lines for the station id, and a pull refresh runs RouteSitesTask for the same id.
 * Progress notifications from AppEnvService reload the cared cars into the adapter. Tapping a line
 * opens screen 72 with both the line and the station.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusArrivalAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ProgressListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class SiteRouteBusLineActivity extends ExActivity implements AdapterView.OnItemClickListener, RefreshListener,
		ProgressListener, View.OnClickListener {
	ScrollUpdateListView routeListView;
	BusArrivalAdapter routeAdapter;
	TextView emptyText;

	StationDetail busLine;
	ApiClient netManager;
	private AddStationDialog routeLoader;
	int selectedMode = -1;
	/**
	 * Unpadded hours and minutes: 07:05 formats as 7:5.
	 */
	private DateFormat timeFormat = new SimpleDateFormat("H:m");
	private int lastPosition = -1;

	/**
	 * Copies a line forecast into a BusLineStation keyed on the queried station. The forecast's
	 * current site becomes the station, while the next site and arrival time carry over. The line
	 * id is turned into a string with String.valueOf.
	 */
	public static BusLineStation toRouteStop(BusLineInfo paramBusArrivalForecast) {
		BusLineStation localRouteStop = new BusLineStation();
		localRouteStop.setArriveTime(paramBusArrivalForecast.getQuerryFromSiteNextSiteArrivetime());
		localRouteStop.setLineId(String.valueOf(paramBusArrivalForecast.getLineId()));
		localRouteStop.setLineName(paramBusArrivalForecast.getLineName());
		localRouteStop.setNextBusiteId(paramBusArrivalForecast.getQuerryFromSiteNextSiteId());
		localRouteStop.setNextBusiteName(paramBusArrivalForecast.getQuerryFromSiteNextSiteName());
		localRouteStop.setStationId(paramBusArrivalForecast.getQuerryFromSiteNowSiteId());
		localRouteStop.setStationName(paramBusArrivalForecast.getQuerryFromSiteNowSiteName());
		return localRouteStop;
	}

	@Override
	public final void onDataRefresh(int paramInt) {
		// Replaces the adapter items with a fresh read of the store and redraws the list.
		this.routeAdapter.setItems(AppEnvService.getInstance().messageStore.findCareStationCars());
		this.routeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netManager = AppEnvService.getInstance().netClient;
		setContentView(R.layout.activity_busline);
		Bundle localBundle = getIntent().getExtras();
		// The entity extra is required: without it busLine stays null and building the title below
		// fails.
		if ((localBundle != null) && (localBundle.containsKey("entity"))) {
			this.busLine = ((StationDetail) localBundle.getSerializable("entity"));
			// selectedMode becomes 1 only when entity1 is present alongside entity; otherwise it
			// stays -1.
			if ((localBundle != null) && (localBundle.containsKey("entity1"))) {
				this.selectedMode = 1;
			}
		}
		((TextView) findViewById(R.id.title_text)).setText(busLine.getName() + " 途径线路");
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.title_rightButton).setOnClickListener(this);
		findViewById(R.id.title_rightText).setOnClickListener(this);
		this.routeListView = ((ScrollUpdateListView) findViewById(R.id.listview));
		this.routeListView.setRefreshListener(this);
		this.routeAdapter = new BusArrivalAdapter(this, AppEnvService.getInstance().messageStore.findCareStationCars(), busLine);
		this.routeAdapter.setListener(new RouteSiteAdapterListener(this));
		this.emptyText = ((TextView) findViewById(R.id.empty));
		this.routeListView.bindAdapter(routeAdapter);
		this.routeListView.setOnItemClickListener(this);
		// The dialog receives the screen density held by AppEnvService.
		this.routeLoader = new AddStationDialog(this, this, AppEnvService.getInstance().dpi);
		// Registered here and removed in onDestroy, so refreshes stop reaching a finished
		// activity.
		AppEnvService.getInstance().addProgressListener(this);
		RouteSitesLoadTask localRouteSiteTask = new RouteSitesLoadTask(this, this);
		localRouteSiteTask.execute(new String[] { this.busLine.getId() });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppEnvService.getInstance().removeProgressListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the parent's adapter, so the position matches what the list
		// displays.
		BusLineInfo localBusLineInfo = (BusLineInfo) ((Adapter) parent.getAdapter()).getItem(position);
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("entity1", localBusLineInfo);
		localBundle.putSerializable("entity2", this.busLine);
		UiEnvService.getInstance().startActivity(72, localBundle);
	}

	/**
	 * "地图" shows this station on a map (117); "到这去" plans a trip to it from here (118).
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bussite", this.busLine);
		UiEnvService.getInstance().startActivity(v.getId() == R.id.title_rightText ? 118 : 117, bundle);
	}

	@Override
	public void onRefresh(View arg0) {
		// A pull refresh uses RouteSitesTask instead of the initial RouteSitesLoadTask, with the
		// same station id.
		RouteSitesTask localRouteSiteTask = new RouteSitesTask(this, this);
		localRouteSiteTask.execute(new String[] { this.busLine.getId() });

	}

}
