/*
 * Fragment form of the transfer search screen. It inflates the route layout once and reuses that
 * root view on later onCreateView calls. It holds start and end points that queryRoute passes to a
 * FilterQueryTask once both coordinates exist. Points come back through onActivityResult as a
 * serialised GisCoord plus a name, routed by focusedInput. Click, item and text listeners are
 * built during construction with this fragment and share its package-visible fields.
 */
package com.lanlador.intelbus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusLineFlowAdapter;
import com.lanlador.intelbus.adapter.StationAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;

import java.util.List;

public class TransferFilterFragment extends Fragment {
	EditText startInput;
	EditText endInput;
	
	void queryRoute() {
		// Returns without querying until both coordinates are set; the task receives the host from
		// getActivity, which is null while the fragment is detached.
		if (startCoord == null || endCoord == null) return;
		FilterQueryTask task = new FilterQueryTask(this, getActivity());
		task.execute();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no request-code check: any result with data is taken. focusedInput must be
        // non-null or this throws, and a missing gis_coord extra sets the coordinate to null,
        // which blocks queryRoute.
        if (data != null) {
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
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		// Stays null on later calls; only first creation assigns it, and the method always returns
		// rootView.
		View view = null;
		
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				// The cached view is detached from its old parent so the new container can add it;
				// a view that already has a parent cannot be added again.
				parent.removeView(rootView);
			}
		}
		else {
			this.netClient = AppEnvService.getInstance().netClient;
			// Inflated with no parent, so the container's layout parameters are not applied here.
			rootView = inflater.inflate(R.layout.activity_filter_route, null);
		
			view = rootView;
			((TextView) view.findViewById(R.id.app_title)).setText("换乘");
			((ImageView) view.findViewById(R.id.back)).setOnClickListener(new FinishClickListener2(this));
			
			startInput = (EditText) view.findViewById(R.id.route_start);
			startInput.setFocusable(false);
			startInput.setOnClickListener(fieldClickListener);
			startInput.addTextChangedListener(fieldTextWatcher);
			
			endInput = (EditText) view.findViewById(R.id.route_end);
			endInput.setFocusable(false);
			endInput.setOnClickListener(fieldClickListener);
			endInput.addTextChangedListener(fieldTextWatcher);
			
			swapButton = (ImageView) view.findViewById(R.id.route_swap);
			swapButton.setOnClickListener(fieldClickListener);
	
			resultListView = (ListView) view.findViewById(R.id.result_list);
			resultAdapter = new BusLineFlowAdapter(getActivity());
			resultListView.setAdapter(resultAdapter);
			// The same itemClickListener is also set on the history list below, so taps in either
			// list reach one handler.
			resultListView.setOnItemClickListener(itemClickListener);
			UiEnvService.setEmptyView(getActivity(), resultListView);
	
			historyListView = (ListView) view.findViewById(R.id.station_list);
			historyAdapter = new StationAdapter(getActivity());
			historyListView.setAdapter(historyAdapter);
			historyListView.setOnItemClickListener(itemClickListener);
	
			((TextView) view.findViewById(R.id.route_search)).setOnClickListener(new ResetClickListener(this));
			
			// With a stored last location the start defaults to it, leaving only the end point to
			// be chosen.
			if(AppEnvService.getInstance().database.getLastLocation() != null) {
				startInput.setText("我的位置");
				startCoord = AppEnvService.getInstance().database.getLastLocation();
				startName = "我的位置";
			}
	
			// History is read only on first creation; later onCreateView calls reuse whatever the
			// adapter already holds.
			List s = AppEnvService.getInstance().messageStore.findTransferHistory();
			historyAdapter.setList(s);
		}
		return rootView;
	}
	
	/**
	 * Cached across onCreateView calls, so the view tree and the entered field text last as long
	 * as this fragment instance.
	 */
	private View rootView = null;
	
	private View.OnClickListener fieldClickListener = new FragmentClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new FragmentItemClickListener(this);
	
	private ImageView swapButton;
	
	GisCoord startCoord;
	String startName;
	
	GisCoord endCoord;
	String endName;
	
	EditText focusedInput;
	
	boolean isReversed = false;
	
	StationAdapter historyAdapter;
	
	private TextWatcher fieldTextWatcher = new FilterTextWatcher(this);
	
	ListView historyListView;
	ListView resultListView;
	BusLineFlowAdapter resultAdapter;
	ApiClient netClient;
}
