package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.FavoriteAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ProgressListener;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.net.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Fragment listing the followed bus stations.
 */
public class NormalAttentFragment extends Fragment implements AdapterView.OnItemLongClickListener, RefreshListener, ProgressListener {

	private View rootView = null;
	private ApiClient netManager;
	private ScrollUpdateListView listView;
	private FavoriteAdapter adapter;

	boolean loading = false;//listView的adapter是否在填充数据
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m");
	boolean threadStarted = false;
	int refreshIntervalMs = 30000;// 30 seconds


	PendingIntent workAlarmIntent;
    private AlarmManager alarmManager;

    /**
     * Builds the repeating alarm for AlarmWorkService and keeps its PendingIntent in
     * workAlarmIntent. Request code 35 with an equal intent resolves to the same PendingIntent, so
     * a new call replaces the earlier alarm. The alarm fires at once, then every 3*60*1000 =
     * 180000 ms, and RTC_WAKEUP wakes the device.
     */
    private void scheduleAlarm(){
        Intent i = new Intent(getActivity(), AlarmWorkService.class);
        Bundle b = new Bundle();
        b.putString("fromnomal", "nomalinfo");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        workAlarmIntent = PendingIntent.getService(getActivity(), 35, i,0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 3*60*1000, workAlarmIntent);
	}
	
	/**
	 * Called when the data changes.
	 * @param count count of records in table
	 */
	@Override
	public final void onDataRefresh(int count) {
		
		// Skipped while a reload is already filling the adapter.
		if (!loading) {
			loading = true;
			List tempList = AppEnvService.getInstance().messageStore.findCareStationCars();
			adapter.setList(tempList);
			loading = false;

            // true when no work reminder is active
            boolean flag = true;
            // The list is read again here, only to check the reminder states.
            List<BusLineStation> uplistDate = AppEnvService.getInstance().messageStore.findCareStationCars();
            // true when no station has its reminder on
            boolean qupFlag = true;
            // An empty list leaves qupFlag true.
            if(uplistDate.size()!=0){
                for(int i=0;i<uplistDate.size();i++){
                    BusLineStation busSiteObject = uplistDate.get(i);
                    if(busSiteObject.getOnOff()==1){
                        qupFlag = false;
                        break;
                    }
                }
            }

            // flag is cleared when a work line name is stored and either the up or the down work
            // toggle is on.
            if((!AppEnvService.getInstance().messageStore.getStringPref("gowork_notify_buslineName", "").equals("")
                    ||!AppEnvService.getInstance().messageStore.getStringPref("backwork_notify_buslineName", "").equals(""))
                    &&(AppEnvService.getInstance().messageStore.getBooleanPref("upWorkToggleButton", false)
                    ||AppEnvService.getInstance().messageStore.getBooleanPref("downWorkToggleButton", false))){
                flag = false;
            }

            // workAlarmIntent is looked up first so that it holds the request-code-35
            // PendingIntent, which the cancel below then removes.
            if(flag&&qupFlag){
                Intent intent = new Intent(getActivity(), AlarmWorkService.class);
                workAlarmIntent = PendingIntent.getService(getActivity(), 35, intent, 0);
                getActivity().stopService(intent);

                if (workAlarmIntent!=null) {
                    alarmManager.cancel(workAlarmIntent);
                }
            }else {
                // A work or station reminder is active, so the repeating alarm is set again.
                scheduleAlarm();
            }
		}
	}

	/**
	 * Called when activity is first created, after onCreate()
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Fetched on every call, before the cached-view check, so scheduleAlarm() has it in both
		// branches.
		alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		// if we already have a view built, just return it
		if (rootView != null) {
			// A view can have only one parent, so the cached view is detached before it is
			// returned for re-adding.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		else {
			
			// get network manager
			AppEnvService appService = AppEnvService.getInstance();
			netManager = appService.netClient;
			
			rootView = inflater.inflate(R.layout.layout_favorite_index, null);
			
			// set up our ScrollUpdateListView
			listView = (ScrollUpdateListView) rootView.findViewById(R.id.favoriteList);
			listView.setRefreshListener(this);
			adapter = new FavoriteAdapter(getActivity());
			listView.setUpdateAdapter(this.adapter);
			listView.setOnItemLongClickListener(this);
			
			// listen for progress events
			AppEnvService.getInstance().addProgressListener(this);

			// trigger listView update to get initial data
			onDataRefresh(0);

			// start background thread for periodic updates
			if (!this.threadStarted)
			{
				// Set before start() so each fragment instance starts only one refresh thread.
				this.threadStarted = true;
				new NormalAttentRefreshThread(this).start();
			}
		}
		
		return rootView;
	}
	
	/**
	 * Removes the progress listener that onCreateView registers the first time it builds the view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// turn off event listeners set up in onCreateView
		AppEnvService.getInstance().removeProgressListener(this);
		this.threadStarted = false;
	}

	/**
	 * Handles long touch on items in listview.  Opens up dialog to
	 * delete item selected.
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {

        System.out.println("onlongclick");


		// On confirm, NormalAttentDeleteListener receives the list and the pressed position.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否取消关注？")
			.setPositiveButton("是", new NormalAttentDeleteListener(this,parent,pos))
			.setNegativeButton("否", null)
			.show();
		
		// true consumes the long press, so no click follows it.
		return true;
	}

	/**
	 * Pull to refresh: reloads the data and ends the refresh state
	 */
	@Override
	public void onRefresh(View view) { onDataRefresh(0); listView.onRefreshComplete(); }
	
}
