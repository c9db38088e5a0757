/*
 * Lists the stored station reminders that messageStore returns for type 1, shows an empty-state
 * message when there are none, and refreshes their arrival data through BackWorkAttentTask. The
 * view is built once and reused on later onCreateView calls. A task starts on first creation when
 * at least one record exists, on pull-to-refresh, and on onDataChanged for states other than idle
 * and fling. updateCareStationsAndReload writes a task's station results into the store and then
 * reloads the list, which also updates the empty-state visibility.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.AttentAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ErrorListener;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.net.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BackWorkAttentFragment extends Fragment implements RefreshListener, ErrorListener {
    private boolean loading = false;
	private DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd H:m");
    private AlarmManager alarmManager;
	ApiClient netService;
	private LocalRecordDao settingsStore;
	private View rootView = null;
	ScrollUpdateListView listView;
	AttentAdapter adapter;
	private List workLines;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private boolean updating = false;
    private int refreshInterval=30*1000;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		if(rootView != null)
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if ( parent != null )
				parent.removeView(rootView);
		}
		else{
			netService = AppEnvService.getInstance().netClient;
			rootView = inflater.inflate(R.layout.atten_left_layout, null);
			settingsStore = AppEnvService.getInstance().messageStore;
			View view = rootView;
			listView = (ScrollUpdateListView) view.findViewById(R.id.attentContentListView);
			listView.setOnRefreshListener(this);
			// The adapter is created for list type 1, the same type this fragment loads from the
			// store.
			adapter = new AttentAdapter(getActivity(), 1);
			listView.bindAdapter(adapter);
			
            emptyLayout = (RelativeLayout) rootView
                    .findViewById(R.id.atten_alarm_empty_layout_linearLayout);
            emptyText = (TextView) rootView
                    .findViewById(R.id.atten_alarm_empty_layout_textView);
            emptyText.setText("还没添加任何下班信息，赶快去添加吧！");
            listView.setOnItemLongClickListener(itemLongClickListener);
            // Registered once, in the first-creation branch, and removed in onDestroy.
            AppEnvService.getInstance().addErrorListener(this);
			adapter.setList(loadWorkLines());
			String summarys = this.buildRecordSummary();
			// The summary is null only when no record exists, so on first creation a task runs
			// only if there is something to refresh.
			if (summarys != null){
			    new BackWorkAttentTask(this, this.getActivity()).execute();
			}
		}
		return rootView;
	}

	/**
	 * 获取下班线路站点信息摘要
	 *
	 * @return string of work line care station info.
	 */
	public static String buildRecordSummary() {
		// Each record adds lineId,stationId,stationName; and the final semicolon is dropped, so
		// two records give 12,340,A;15,77,B. When there are no records the method returns null
		// rather than an empty string.
		List lines = AppEnvService.getInstance().messageStore
				.findUpDownStationCaresByUpOrDown(1);
		if (lines.size() == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			BusAlarm line = (BusAlarm) lines.get(i);
			sb.append(line.getLineId()).append(",")
					.append(line.getStationId()).append(",")//bussiteID
					.append(line.getStationName()).append(";");//site name
		}
		String summary = "";
		if (sb.toString().contains(";")) {
			summary = sb.deleteCharAt(sb.lastIndexOf(";")).toString();
		}
		System.out.println(summary);
		return summary;
	}

	/**
	 * 保存返回的站点车辆信息后重新加载下班数据
	 */
	static List updateCareStationsAndReload(BackWorkAttentFragment fragment, List list) {
		// A null list skips the updates but still reloads. Each station's arrival time and next
		// station name are written to the record with the same line and station id. A failed
		// update is only printed.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BusLineStation station = (BusLineStation) list.get(i);
				boolean success = AppEnvService.getInstance().messageStore.updateUpDownArriveTime(station.getLineId(),
						station.getStationId(), station.getArriveTime(), station.getNextBusiteName());
				System.out.println(success + "success...");
			}
		}
		return fragment.loadWorkLines();
	}

	/**
	 * 加载下班数据并与适配器绑定
	 *
	 * @return work time in user's account
	 */
	final List loadWorkLines() {
		// Replaces workLines and swaps visibility between the list and the empty-state layout. It
		// relies on listView and emptyLayout from onCreateView, so it is only valid after the view
		// is built.
		workLines = settingsStore.findUpDownStationCaresByUpOrDown(1);

		if (workLines.size() == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.INVISIBLE);
		} else {
			this.emptyLayout.setVisibility(View.INVISIBLE);
			this.listView.setVisibility(View.VISIBLE);
		}
		return workLines;
	}
	/**
	 * 长按下班每一项的监听
	 */
	AdapterView.OnItemLongClickListener itemLongClickListener = new BackWorkLongClickListener(
			this);

	@Override
	public final void onDataChanged(int state) {
		// Lists 0 and 2 are ignored, so only a change of list 1 (back from work) triggers a refresh.
		if (state == OnScrollListener.SCROLL_STATE_IDLE
				|| state == OnScrollListener.SCROLL_STATE_FLING) {
			// Idle and fling states return here, so only other states, such as touch-scroll, start
			// a task.
			return;
		}
        if (!loading) {
            loading = true;
            new BackWorkAttentTask(this, this.getActivity()).execute();
            loading = false;
        }
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppEnvService.getInstance().removeErrorListener(this);
	}

	@Override
	public void onRefresh(View listView) {
		// Pull-to-refresh always starts a new task, without the loading check that onDataChanged
		// uses.
		new BackWorkAttentTask(this, this.getActivity()).execute();	
	}

}
