/*
 * Shows route results for a start and end given in the launching intent, and runs the query
 * straight away in onCreate. Names come from the startName and endName extras, and coordinates
 * from the serialised startGisCoord and endGisCoord extras. Both fields are read-only text. Only
 * the swap button and result taps are wired, to listener classes built with this activity.
 */
package com.lanlador.intelbus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusLineFlowAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class TransferFilterResultActivity extends ExActivity {
	EditText startInput;
	EditText endInput;

	@Override 
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_filter_result);
		
		this.netClient = AppEnvService.getInstance().netClient;
		
		routeIntent = this.getIntent();
		
		((TextView) findViewById(R.id.app_title)).setText("查询结果");
		
		startInput = (EditText) findViewById(R.id.route_start);
		// Not focusable, so the shown names cannot be edited on this screen.
		startInput.setFocusable(false);
		
		endInput = (EditText) findViewById(R.id.route_end);
		endInput.setFocusable(false);
		startName = routeIntent.getStringExtra("startName");
		startInput.setText(startName);
		endName = routeIntent.getStringExtra("endName");
		endInput.setText(endName);
		
		swapButton = (ImageView) findViewById(R.id.route_swap);
		swapButton.setOnClickListener(swapClickListener);
	
		resultListView = (ListView) findViewById(R.id.result_list);
		resultAdapter = new BusLineFlowAdapter(this);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(itemClickListener);
		UiEnvService.setEmptyView(this, resultListView);
	
		// Read before queryRoute, which needs both; a missing extra leaves that coordinate null
		// and no query is started.
		startCoord = (GisCoord) routeIntent.getSerializableExtra("startGisCoord");
		endCoord = (GisCoord) routeIntent.getSerializableExtra("endGisCoord");
		
		// start query
		queryRoute();
	}
	
	/**
	 * final, so subclasses cannot override it. It returns early when either coordinate is null and
	 * otherwise starts a new TransferFilterQueryTask on each call.
	 */
	final void queryRoute() {
		if (startCoord == null || endCoord == null) return;
		TransferFilterQueryTask task = new TransferFilterQueryTask(this, this);
		task.execute();
	}

	/**
	 * Built during construction with this activity, like the item listener below.
	 */
	private View.OnClickListener swapClickListener = new TransferFilterClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new TransferFilterItemClickListener(this);
	
	private ImageView swapButton;
	
	GisCoord startCoord;
	String startName;
	
	GisCoord endCoord;
	String endName;
	
	EditText endInputView;
	
	ApiClient netClient;
	ListView resultListView;
	BusLineFlowAdapter resultAdapter;
	Intent routeIntent;
}
