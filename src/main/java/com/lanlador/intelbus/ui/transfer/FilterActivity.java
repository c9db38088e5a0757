/*
 * Builds a search screen from an integer mode in the launching intent. It wires a search box, a
 * set of tag TextViews and two result lists, and fills the station list from stored filter
 * history. The mode picks one shared item listener for both lists: mode 1 gets one listener and
 * mode 2 another, and any other value leaves list taps unhandled. Each listener object is built
 * during construction with this activity, so its package-visible fields (searchInput, the
 * adapters, netClient, timer) are reachable from them. A Timer is created in onCreate and
 * cancelled in onDestroy.
 */
package com.lanlador.intelbus.ui.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.FavoriteMixedAdapter;
import com.lanlador.intelbus.adapter.FavoriteRouteAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.List;
import java.util.Timer;

public class FilterActivity extends ExActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		// Copied from the shared AppEnvService instance before any view exists, so no listener can
		// run while it is still unset.
		this.netClient = AppEnvService.getInstance().netClient;
		setContentView(R.layout.activity_filter);
		
		// With no extras or no "type" key, filterType stays 0, and initViews then attaches neither
		// item listener.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null && bundle.containsKey("type")) {
			filterType = bundle.getInt("type");
		}
		
        // onDestroy cancels the timer without a null check, so it must be created here in
        // onCreate.
        timer = new Timer();
		// initViews must run first because stationAdapter is only assigned there; reading history
		// before it would throw a NullPointerException on setList.
		initViews();
		List s = AppEnvService.getInstance().messageStore.findTotalFilterHistory();
		stationAdapter.setList(s);
    }	

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
		searchButton = (TextView) findViewById(R.id.save);
		searchButton.setText("搜索");
		searchButton.setOnClickListener(clickListener);
		searchButton.setVisibility(View.VISIBLE);
		searchInput = (EditText) findViewById(R.id.favo_name);
				
		// table
		LinearLayout groupLayout = (LinearLayout) findViewById(R.id.filter_tags);
		// Walks exactly two levels: each direct LinearLayout child of filter_tags, then each
		// TextView inside it. TextViews placed directly under filter_tags, or nested deeper, get
		// no listener.
		for(int i = 0; i < groupLayout.getChildCount(); i++) {
			if(groupLayout.getChildAt(i) instanceof LinearLayout) {
				LinearLayout LL = (LinearLayout) groupLayout.getChildAt(i);
				for(int k = 0; k < LL.getChildCount(); k++) {
					if(LL.getChildAt(k) instanceof TextView) {
						((TextView)LL.getChildAt(k)).setOnClickListener(clickListener);
					}
				}
			}
		}
		
		busListView = (ListView) findViewById(R.id.bus_list);
		busAdapter = new FavoriteMixedAdapter(this);
		busListView.setAdapter(busAdapter);
		// The empty view is set on the bus list only; the station list gets none here.
		UiEnvService.setEmptyView(this, busListView);
		
		stationListView = (ListView) findViewById(R.id.station_list);
		stationAdapter = new FavoriteRouteAdapter(this);
		stationListView.setAdapter(stationAdapter);
		
		// Both lists share the listener chosen by filterType, so for a given mode a tap in either
		// list is handled by the same object.
		if(filterType == 1) {
			busListView.setOnItemClickListener(stationItemListener);
			stationListView.setOnItemClickListener(stationItemListener);
		}else if(filterType == 2) {
			busListView.setOnItemClickListener(busItemListener);
			stationListView.setOnItemClickListener(busItemListener);
		}
		
		// loc
		titleText = (TextView) findViewById(R.id.loc_title);
		// The cast requires the stored location to be a DirectedGisCoord, and getAddr supplies the
		// title text; with no stored location the title keeps its layout text.
		if(AppEnvService.getInstance().database.getLastLocation() != null) {
			titleText.setText(((DirectedGisCoord)AppEnvService.getInstance().database.getLastLocation()).getAddr());
		}
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		clearButton = (ImageView) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
	}
		
	/**
	 * Initialised during construction, before onCreate, so each listener holds this activity
	 * before any view is found.
	 */
	private View.OnClickListener clickListener = new FilterClickListener(this);
	
	private AdapterView.OnItemClickListener busItemListener = new FilterResultClickListener(this);
	
	private AdapterView.OnItemClickListener stationItemListener = new FilterIdClickListener(this);

	private ImageView backButton;
	ImageView clearButton;
	TextView searchButton;
	EditText searchInput;
	
	private TextView titleText;
	
	ListView busListView;
	FavoriteMixedAdapter busAdapter;
	
	ListView stationListView;
	FavoriteRouteAdapter stationAdapter;
	
	int filterType = 0;
	
	ApiClient netClient;
	
	Timer timer;
}
