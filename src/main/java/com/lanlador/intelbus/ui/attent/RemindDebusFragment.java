package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.FavoriteListAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ErrorListener;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.net.ApiClient;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Fragment listing the arrival reminders.
 */
public class RemindDebusFragment extends Fragment implements RefreshListener, ErrorListener {

	private View rootView = null;
	ApiClient netManager;
	ScrollUpdateListView listView;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	FavoriteListAdapter adapter;

	private boolean refreshing = false;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd H:m");
	
	/**
	 * Reminder list
	 */
	private List reminders;
	
	/**
	 * Persistence store for reminders
	 */
	private LocalRecordDao remindStore;
	
	private boolean loading = false;
	private int refreshIntervalMs = 30000; // 30 seconds
	
	
	private AlarmManager alarmManager;

	/**
	 * Updates the given stations in the store and reloads the reminders
	 * @return list of reminders
	 */
	static List updateCaresAndReload(RemindDebusFragment fragment, List list) {
		// A null list skips the updates, but the reminders are still reloaded.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BusLineStation station = (BusLineStation) list.get(i);
				// The result is only printed, and a failed update does not stop the loop.
				boolean success = AppEnvService.getInstance().messageStore.updateUpDownArriveTime(station.getLineId(),
						station.getStationId(), station.getArriveTime(), station.getNextBusiteName());
				System.out.println(new StringBuilder(String.valueOf(success)).append("success...").toString());
			}
		}
		return fragment.loadReminders();
	}
	
	/**
	 * Loads the reminders and shows the empty hint when there are none
	 * @return list of reminders
	 */
	final List loadReminders() {
		// This uses the same query and argument 2 as buildRemindText(), so both read the same set.
		reminders =  remindStore.findUpDownStationCaresByUpOrDown(2);
		// With no reminders, the hint is shown and the list is hidden. INVISIBLE keeps the list's
		// layout space.
		if (reminders.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}
		else {
			emptyLayout.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
		
		return reminders;
	}

	/**
	 * Reloads the reminders in the listView
	 * @param count count of records in table
	 */
	@Override
	public final void onDataChanged(int count) {
		// Counts of 0 and 1 are ignored. refreshing is true only for the call to execute(), which
		// returns once the task has started.
		if (count == 1 || count == 0 || refreshing) // not tracking single count updates; or already in a load
			return;
		
		refreshing = true;
		new RemindDebusLoadTask(this, getActivity()).execute();
		refreshing = false;	
	}
	
	AdapterView.OnItemLongClickListener itemLongClickListener = new RemindDebusLongClickListener(this);
	
	/**
	 * Joins each reminder as "lineId,stationId,stationName" with ';' and drops the trailing ';'.
	 * Returns null when there are no reminders.
	 */
	public static String buildRemindText(){

        List uplistDate = AppEnvService.getInstance().messageStore.findUpDownStationCaresByUpOrDown(2);
        if(uplistDate.size()!=0){
            StringBuffer strBuff = new StringBuffer();
            for(int i=0;i<uplistDate.size();i++){
                BusAlarm busSiteObject = (BusAlarm) uplistDate.get(i);
                strBuff.append(busSiteObject.getLineId()).append(",").append(busSiteObject.getStationId()).append(",").append(busSiteObject.getStationName()).append(";");
            }
            String busSiteId = "";
            if(strBuff.toString().contains(";")){
                busSiteId = strBuff.deleteCharAt(strBuff.lastIndexOf(";")).toString();
            }
            System.out.println(busSiteId);
            return busSiteId;
        }else {
            return null;
        }
    }

	/**
	 * Called when activity is first created, after onCreate()
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		this.alarmManager= (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		// if we already have a view built, just return it
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		else {
			
			AppEnvService appService = AppEnvService.getInstance();
			netManager = appService.netClient;
			rootView = inflater.inflate(R.layout.layout_reminder_index, null);
			// remindStore is set before loadReminders() below reads it.
			remindStore = appService.messageStore;
			
			// set up our ScrollUpdateListView
			listView = (ScrollUpdateListView) rootView.findViewById(R.id.remindList);
			listView.setRefreshListener(this);
			adapter = new FavoriteListAdapter(getActivity());
			listView.setUpdateAdapter(adapter);

			// emptyLayout and listView must exist before the first loadReminders() call.
			emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
			emptyText = (TextView) rootView.findViewById(R.id.empty_text);
			emptyText.setText("还没添加任何到站提醒信息，赶快去添加吧！");
			
			// long tap handler for item delete
			listView.setOnItemLongClickListener(this.itemLongClickListener);
			
			// register for record changes
			AppEnvService.getInstance().addErrorListener(this);		

			// initial load reading for display
			this.adapter.setList(loadReminders());
			
			// The network load starts only when at least one reminder exists.
			String busSiteId = buildRemindText();
			if(busSiteId!=null){
				new RemindDebusLoadTask(this, getActivity()).execute();
			}
		}

		
		return rootView;
	}
	
	/**
	 * Removes the error listener that onCreateView registers when it first builds the view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// turn off event listeners
		AppEnvService.getInstance().removeErrorListener(this);
		
	}

	/**
	 * Pull to refresh: reloads the reminders
	 */
	@Override
	public void onRefresh(View view) { 
		new RemindDebusLoadTask(this, getActivity()).execute(); 
		}
	
}
