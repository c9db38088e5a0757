/*
 * Drives a transfer route search between a start point and an end point; queryRoute runs a
 * PlanQueryTask only when both coordinates are set. Points arrive through onActivityResult. Two
 * fixed request codes carry a comma-separated coordinate string, and other results carry a
 * serialised GisCoord that goes to whichever field focusedInput names. Field clicks, text changes,
 * history taps and result taps go to separate listener classes built with this activity, which
 * work on its package-visible state. removeDuplicateLines thins a plan list by comparing the bus
 * line names of consecutive plans.
 */
package com.lanlador.intelbus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusLineFlowAdapter;
import com.lanlador.intelbus.adapter.StationAdapter;
import com.lanlador.intelbus.types.SegmentType;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.TravelPlan;
import com.lanlador.intelbus.model.TravelPlanItem;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;
import java.util.List;

public class TransferFilterActivity extends ExActivity {
	EditText startInput;
	EditText endInput;

	/**
	 * Drops each plan whose bus line names equal those of the plan before it.
	 */
	static List removeDuplicateLines(List plans) {
		// Starting from null means the first plan is always kept, because names is never null.
		String lastNames = null;
		List result = new ArrayList<>();
		for (int i = 0; i < plans.size(); i++) {
			TravelPlan plan = (TravelPlan) plans.get(i);
			String names = "";
			// Only bus line segments count, and their names are joined without a separator. Lines
			// "12" then "5" give "125", the same key as "1" then "25"; a plan with no bus segment
			// gives "".
			for (int k = 0; k < plan.getItems().size(); k++) {
				TravelPlanItem segment = (TravelPlanItem) plan.getItems().get(k);
				if (segment.getItemType() == SegmentType.TYPE_BUSLINE.getValue()) {
					// Keeps the text before the first '(' so "12(North)" and "12(South)" both give
					// "12"; a name without '(' is kept whole.
					String[] parts = ((BusLineInfo) segment.getItem()).getLineName().split("\\(");
					names = names + parts[0];
				}
			}
			// Only neighbours are compared: plans keyed A, A, B, A keep the first A, then B, then
			// the last A.
			if (!names.equals(lastNames)) {
				result.add(plan);
			}
			// Updated for every plan, kept or dropped, so each comparison is with the immediately
			// preceding plan.
			lastNames = names;
		}
		return result;
	}

	void queryRoute() {
		// Does nothing until both endpoints have coordinates; a name alone is not enough.
		if (startCoord == null || endCoord == null) return;
		PlanQueryTask task = new PlanQueryTask(this, this);
		task.execute();
	}

	@Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 65793 with result 1 fills the start from a "lon,lat" string, with coords[0]
        // as longitude and coords[1] as latitude. For example, "116.4,39.9" gives lon 116.4 and
        // lat 39.9. data must be non-null on this path.
        if(requestCode == 65793 && resultCode == 1) {
    		Bundle bundle = data.getExtras();
    		String displayName = bundle.getString("name");
    		if(displayName != null && displayName.length() > 0
    				&& bundle.getString("gis_coord") != null)
    		{
    			String[] coords = bundle.getString("gis_coord").split(",");
    			// An existing startCoord object is overwritten in place rather than replaced.
    			if(startCoord == null) {
    				startCoord = new GisCoord();
    			}
    			startCoord.setLon(Double.valueOf(coords[0]));
    			startCoord.setLat(Double.valueOf(coords[1]));
    			startName = displayName;
    			startInput.setText(displayName);
    		}else {
    			// Only the text changes; startCoord and startName keep their earlier values, so a
    			// previous point can still be queried.
    			startInput.setText("未知");
    		}
        }
        else if(requestCode == 65794 && resultCode == 1) {
    		Bundle bundle = data.getExtras();
    		String displayName = bundle.getString("name");
    		if(displayName != null && displayName.length() > 0
    				&& bundle.getString("gis_coord") != null)
    		{
    			System.out.println(bundle.getString("gis_coord") + "gis...");
    			String[] coords = bundle.getString("gis_coord").split(",");
    			if(endCoord == null) {
    				endCoord = new GisCoord();
    			}
    			endCoord.setLon(Double.valueOf(coords[0]));
    			endCoord.setLat(Double.valueOf(coords[1]));
    			endName = displayName;
    			endInput.setText(displayName);
    		}else {
    			endInput.setText("未知");
    		}
        }
        else {
        	// Any other result with data is routed by focusedInput, which must be non-null here or
        	// this throws. The coordinate object is replaced rather than mutated, and becomes null
        	// if the extra is missing.
        	if(data != null) {
        		Bundle bundle = data.getExtras();
    			if (focusedInput.getId() == R.id.route_start) {
    				startCoord = (GisCoord) bundle.getSerializable("gis_coord");
    				startName = bundle.getString("name");
    				startInput.setText(bundle.getString("name"));
    			}
    			else if (focusedInput.getId() == R.id.route_end) {
    				endCoord = (GisCoord) bundle.getSerializable("gis_coord");
    				endName = bundle.getString("name");
    				endInput.setText(bundle.getString("name"));
    			}
        	}
        }
    }
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {    

        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_filter_route);
		
		this.netClient = AppEnvService.getInstance().netClient;

		((TextView) findViewById(R.id.app_title)).setText("换乘");
		((ImageView) findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));
		
		startInput = (EditText) findViewById(R.id.route_start);
		// Not focusable, so a tap reaches the click listener instead of opening text entry.
		startInput.setFocusable(false);
		startInput.setOnClickListener(fieldClickListener);
		startInput.addTextChangedListener(fieldTextWatcher);
		
		endInput = (EditText) findViewById(R.id.route_end);
		endInput.setFocusable(false);
		endInput.setOnClickListener(fieldClickListener);
		endInput.addTextChangedListener(fieldTextWatcher);

		swapButton = (ImageView) findViewById(R.id.route_swap);
		swapButton.setOnClickListener(fieldClickListener);
		
		historyListView = (ListView) findViewById(R.id.station_list);
		historyAdapter = new StationAdapter(this);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(itemClickListener);
		
		clearStartButton = (TextView) findViewById(R.id.clear_left);
		clearEndButton = (TextView) findViewById(R.id.clear_right);
		clearStartButton.setOnClickListener(fieldClickListener);
		clearEndButton.setOnClickListener(fieldClickListener);

		((TextView) findViewById(R.id.route_search)).setOnClickListener(new ServiceClickListener(this));
		
		resultListView = (ListView) findViewById(R.id.result_list);
		resultAdapter = new BusLineFlowAdapter(this);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(resultItemListener);
		UiEnvService.setEmptyView(this, resultListView);
		
		// With a stored last location the start defaults to it, so only an end point is then
		// needed before queryRoute can run.
		if(AppEnvService.getInstance().database.getLastLocation() != null) {
			startInput.setText("我的位置");
			startCoord = AppEnvService.getInstance().database.getLastLocation();
			startName = "我的位置";
		}

		// Kept in a field as well as handed to the adapter.
		historyList = AppEnvService.getInstance().messageStore.findTransferHistory();
		historyAdapter.setList(historyList);
	}
	
	/**
	 * This and the other listener fields are built during construction, each holding this
	 * activity.
	 */
	private View.OnClickListener fieldClickListener = new TransferFilterClickListener2(this);
	
	/**
	 * Route query history.
	 */
	private List historyList;
	
	private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
	
	private ImageView swapButton;
	
	private TextView clearStartButton;
	private TextView clearEndButton;
	
	GisCoord startCoord;
	String startName;
	
	GisCoord endCoord;
	String endName;
	
	EditText focusedInput;
	
	boolean isReversed = false;
	
	StationAdapter historyAdapter;
	
	private TextWatcher fieldTextWatcher = new RefreshTextWatcher(this);
	
	ListView historyListView;
	ListView resultListView;
	BusLineFlowAdapter resultAdapter;
	private AdapterView.OnItemClickListener resultItemListener = new PlanItemClickListener(this);
	ApiClient netClient;
}
