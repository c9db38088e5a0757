/*
 * Drives a search screen for bus lines and stations. Typed text is cleaned and sent to a
 * StationQueryTask, and results go to separate line and station lists; refreshHistory shows the
 * history list and hides both result lists. History entries come from the message store's
 * direct-search history and are kept in the history field. saveLineHistory and saveStationHistory
 * both read that field, so refreshHistory must have run first. A Timer created in onCreate is
 * cancelled in onDestroy.
 */
package com.lanlador.intelbus.ui.near;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.IconTextAdapter;
import com.lanlador.intelbus.adapter.RouteNameAdapter;
import com.lanlador.intelbus.adapter.TypedListAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.NearbySite;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model.StationInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.List;
import java.util.Timer;

public class QuerryStuffActivity extends ExActivity implements View.OnClickListener {

	ListView lineListView;
	ListView stationListView;
	RouteNameAdapter lineAdapter;
	TypedListAdapter stationAdapter;
    ListView historyListView;
	ApiClient netManager;

	List searchResults;
	List history;
	EditText searchInput;
	ImageView clearButton;
	private TextView searchButton;
	private ImageView backButton;
	private RelativeLayout historyFooter;
	private IconTextAdapter historyAdapter;
	int mode = 0;
	Timer timer;
	/**
	 * Line last tapped in the line results; QuerryStuffItemClickListener sets it.
	 */
	BusLineInfo selectedStop;

	private AdapterView.OnItemClickListener lineItemClickListener = new QuerryStuffItemClickListener(this);
	private AdapterView.OnItemClickListener stationItemClickListener = new SearchResultClickListener(this);

	/**
	 * Converts each BusLineInfo into a type-1 StationInfo carrying id, name and service hours,
	 * appends it to targetSrc and returns that same list. Line items here are type 1 and station
	 * items from fillStationItems are type 0, the reverse of the codes used in history entries.
	 */
	public static List fillSearchItems(List routes, List targetSrc) {
		for (BusLineInfo route : (List<BusLineInfo>) routes) {
			StationInfo item = new StationInfo();
			item.setType(1);
			item.setEndTime(route.getEndServiceTime());
			item.setStartTime(route.getStartServiceTime());
			item.setId(route.getLineId());
			item.setName(route.getLineName());
			targetSrc.add(item);
		}
		return targetSrc;
	}

	/**
	 * Reloads history from the store and replaces the in-memory list. Both branches show the
	 * history list and hide the result lists; they differ only in the footer text, which reads
	 * clear history when entries exist and no history yet when the list is empty.
	 */
	final void refreshHistory() {
		List localList = AppEnvService.getInstance().messageStore.findDirectSearchHistory();
		int currentMode = this.mode;
		this.history = localList;
		if (this.history.size() > 0) {
			this.historyAdapter.setList(this.history);
			historyListView.setVisibility(View.VISIBLE);
			lineListView.setVisibility(View.INVISIBLE);
			stationListView.setVisibility(View.INVISIBLE);
			((TextView) this.historyFooter.findViewById(R.id.history_clear_text)).setText("清空历史记录");
		} else {
			historyAdapter.setList(history);
			historyListView.setVisibility(View.VISIBLE);
			lineListView.setVisibility(View.INVISIBLE);
			stationListView.setVisibility(View.INVISIBLE);
			((TextView) this.historyFooter.findViewById(R.id.history_clear_text)).setText("暂无历史记录");
		}
	}

	// Stores the station in the search history unless it is already there
	static void saveStationHistory(QuerryStuffActivity activity, StationDetail station) {
		// Duplicates are judged by station name among type-1 entries only, so a line entry never
		// blocks a station.
		boolean flag = false;
		for (int i = 0; i < activity.history.size(); i++) {
			NearbySite nearbySite1 = (NearbySite) activity.history.get(i);
			if (nearbySite1.getType() == 1 && nearbySite1.getStationName().equals(station.getName())) {
				flag = true;
				break;
			}
		}

		// A new entry goes both to the store and to the in-memory list, so saving the same station
		// again in this session is caught without reloading.
		if (!flag) {
			NearbySite nearbySite = new NearbySite();
			// Coordinates are stored as strings of the doubles, and the line name is left empty
			// for station entries.
			nearbySite.setLat(String.valueOf(station.getGisCoord().getLat()));
			nearbySite.setLon(String.valueOf(station.getGisCoord().getLon()));
			nearbySite.setLineName("");
			nearbySite.setLineOrSiteId(station.getId());
			nearbySite.setStationName(station.getName());
			nearbySite.setType(1);
			AppEnvService.getInstance().messageStore.saveDirectSearchHistory(nearbySite);
			activity.history.add(nearbySite);
		}
	}

	/**
	 * Counterpart of fillSearchItems for StationDetail: each station becomes a type-0 StationInfo
	 * with its coordinates as strings, appended to targetSrc.
	 */
	public static List fillStationItems(List stations, List targetSrc) {
		for (int i = 0; i < stations.size(); i++) {
			StationDetail station = (StationDetail) stations.get(i);
			StationInfo item = new StationInfo();
			item.setType(0);
			item.setLat(String.valueOf(station.getGisCoord().getLat()));
			item.setLon(String.valueOf(station.getGisCoord().getLon()));
			item.setId(station.getId());
			item.setName(station.getName());
			targetSrc.add(item);
		}
		return targetSrc;
	}

	// Stores the line in the search history unless it is already there
	static void saveLineHistory(QuerryStuffActivity activity, BusLineInfo line) {
		boolean flag = false;
		for (int i = 0; i < activity.history.size(); i++) {
			NearbySite nearbySite1 = (NearbySite) activity.history.get(i);
			// Line duplicates are matched by line name among type-0 entries, so two lines with the
			// same name and different ids count as one.
			if (nearbySite1.getType() == 0 && nearbySite1.getLineName().equals(line.getLineName())) {
				flag = true;
				break;
			}
		}

		if (!flag) {
			NearbySite nearbySite = new NearbySite();
			nearbySite.setLat("");
			nearbySite.setLon("");
			nearbySite.setLineName(line.getLineName());
			nearbySite.setLineOrSiteId(line.getLineId());
			nearbySite.setStationName("");
			nearbySite.setType(0);
			// Line entries carry service hours, with empty coordinates and an empty station name.
			nearbySite.setStartServiceTime(line.getStartServiceTime());
			nearbySite.setEndServiceTime(line.getEndServiceTime());
			AppEnvService.getInstance().messageStore.saveDirectSearchHistory(nearbySite);
			activity.history.add(nearbySite);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.back_button:
			this.finish();
			break;

		case R.id.keywords_search_button: {
			// The emptiness check runs on the raw text, so input of only spaces passes it and
			// reaches the task as an empty string.
			if (TextUtils.isEmpty(this.searchInput.getText().toString())) {
				UiEnvService.getInstance().showMessage(this, "请重新输入");
				break;
			} else {
				// Removes every space, not just those at the ends: " 10 路 " becomes "10路".
				String content = searchInput.getText().toString().trim();
				if (content.contains(" ")) {
					content = content.replace(" ", "");
				}
				StationQueryTask task=new StationQueryTask(this, this, content);
				task.execute();
				break;
			}
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netManager = AppEnvService.getInstance().netClient;

		setContentView(R.layout.quer_stu_inf);

		searchInput = (EditText) findViewById(R.id.keywords_input);
		searchInput.setHint("搜索线路或站点");
		// Created before the text watcher that receives this activity, and cancelled in onDestroy.
		timer = new Timer();
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton = (ImageView) findViewById(R.id.keywords_search_clear_button);
		clearButton.setOnClickListener(new ClearInputClickListener(this));

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		searchButton = (TextView) findViewById(R.id.keywords_search_button);
		searchButton.setText("搜索");
		searchButton.setTextColor(Color.parseColor("#078F5F"));
		searchButton.setOnClickListener(this);
		searchButton.setVisibility(View.VISIBLE);

		lineListView = (ListView) findViewById(R.id.routes_list);
		lineAdapter = new RouteNameAdapter(this, LayoutInflater.from(this));
		lineListView.setAdapter(lineAdapter);
		UiEnvService.getInstance().setEmptyView(this, lineListView);

		stationListView = (ListView) findViewById(R.id.stations_list);
		stationAdapter = new TypedListAdapter(this);
		stationListView.setAdapter(stationAdapter);
		UiEnvService.getInstance().setEmptyView(this, stationListView);

		historyListView = (ListView) findViewById(R.id.history_list);
		historyAdapter = new IconTextAdapter(this);
		// The footer is added before setAdapter, which older ListView versions require; a tap on
		// it goes to LoginCheckClickListener.
		historyFooter = ((RelativeLayout) View.inflate(this, R.layout.loc_lv_foot, null));
		historyListView.addFooterView(historyFooter);
		historyListView.setAdapter(historyAdapter);
		// historyItemClickListener is declared at the bottom of the class, but field initializers
		// run before onCreate, so it is already set here.
		historyListView.setOnItemClickListener(historyItemClickListener);
		historyFooter.setOnClickListener(new LoginCheckClickListener(this));
		// Must follow the adapter and footer setup, because it writes to both.
		refreshHistory();

		searchInput.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		lineListView.setOnItemClickListener(lineItemClickListener);
		stationListView.setOnItemClickListener(stationItemClickListener);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	AdapterView.OnItemClickListener historyItemClickListener = new StationResultClickListener(this);
}
