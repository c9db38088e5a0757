/*
 * Shows the stored work-time station alerts (those the local store returns for up-or-down value 0)
 * in a pull-to-refresh list, and starts GoWorkAttentLoadTask to fetch live data. onCreateView
 * builds the view only once. It fills the adapter through reloadAttentList and, if
 * buildSiteSummary finds any alert, starts the task right away. Pulling the list and data-change
 * callbacks start the task again. saveRealtimeInfo writes arrival times for each station into the
 * shared local store, then rereads the list through the given fragment, which also switches
 * between the empty hint and the list.
 */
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

/**
 * 上班族界面-FRAGMENT
 */
public class GoWorkAttentFragment extends Fragment implements RefreshListener,ErrorListener {

    /**
     * Kept across onCreateView calls so that the layout is inflated and its child views looked up
     * only the first time.
     */
    private View rootView = null;
    private boolean refreshing = false;

    ScrollUpdateListView listView;
    ApiClient netClient;

    // 最后更新时间
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m");
    private boolean updating = false;
    // 自动刷新时间间隔
    private int refreshInterval = 30000;
    @SuppressWarnings("unused")
    private AlarmManager alarmManager;

    /**
     * 用于缓存关注信息
     */
    private LocalRecordDao dataStore;
    /**
     * 列表为空时显示提示视图
     */
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    /**
     * Holds the rows last read by reloadAttentList; onCreateView hands this same list to the
     * adapter.
     */
    private List attentList;

    AttentAdapter adapter;

    /**
     * 显示关注列表视图
     */
    final List reloadAttentList() {
        // Rereads the alerts on each call, so the result includes any writes made since the last
        // read. Exactly one of the empty hint and the list is made visible. This must run after
        // onCreateView has set dataStore, emptyLayout and listView.
        attentList = dataStore.findUpDownStationCaresByUpOrDown(0);

        if (attentList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        return this.attentList;
    }

    /**
     * Builds "lineId,stationId,stationName" for each alert and joins the entries with semicolons;
     * two alerts give, for example, "12,34,A;56,78,B" once the last semicolon is removed. Returns
     * null when there are no alerts, and onCreateView uses that null to skip the first load.
     */
    public static String buildSiteSummary() {
        // 0为上班站点
        List linestations = AppEnvService.getInstance().localStore
                .findUpDownStationCaresByUpOrDown(0);
        if (linestations.size() == 0) {
            return (null);
        } else {
            StringBuffer summary = new StringBuffer();
            for (int i = 0; i < linestations.size(); i++) {
                BusAlarm linestation = (BusAlarm) linestations.get(i);
                summary.append(linestation.getLineId()).append(",").append(
                        linestation.getStationId()).append(",").append(
                        linestation.getStationName()).append(";");
            }
            String resultStr = "";
            if (summary.toString().contains(";")) {
                resultStr = summary.deleteCharAt(
                        summary.lastIndexOf(";")).toString();
            }
            System.out.println(resultStr);
            return resultStr;
        }
    }

    /**
     * 保存实时信息后重新读取关注列表
     */
    static List saveRealtimeInfo(GoWorkAttentFragment fragment, List list) {
        // A null list skips the writes, but the list is still reread and returned.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BusLineStation station = (BusLineStation) list.get(i);
                AppEnvService.getInstance().localStore.updateUpDownArriveTime(station.getLineId(),
                        station.getStationId(), station.getArriveTime(), station.getNextBusiteName());
            }
        }
        // Needs a fragment whose view has already been created, because reloadAttentList changes
        // the visibility of its views.
        return fragment.reloadAttentList();
    }

    /** 长按位置监听器 */
    AdapterView.OnItemLongClickListener longClickListener = new AmendLongClickListener(
            GoWorkAttentFragment.this);

    @Override
    public final void onDataChanged(int type) {
        // Types 1 and 2 are ignored; any other type starts a new load task.
        if (type != 1 && type != 2 && refreshing == false) {
            refreshing = true;
            GoWorkAttentLoadTask task = new GoWorkAttentLoadTask(GoWorkAttentFragment.this,getActivity());
            task.execute();
            refreshing = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        alarmManager = (AlarmManager) getActivity().getSystemService(
                Context.ALARM_SERVICE);
        // 防治 rootView 重复地layout inflation 和findViewById ，节约时间
        if (rootView != null) {
            // 如果这个界面有parents，且不是在ADAPTER中使用那么就要从当前布局中把这个view删除掉
            ViewGroup p = (ViewGroup) rootView.getParent();
            // A view can have only one parent, so a cached rootView still attached to an earlier
            // container is detached before it is returned and added again.
            if (p != null) {
                p.removeView(rootView);
            }
        } else {
            netClient = AppEnvService.getInstance().netClient;
            rootView = inflater.inflate(R.layout.attent, null);
            dataStore = AppEnvService.getInstance().localStore;
            View v = rootView;
            // 关注列表
            listView = (ScrollUpdateListView) v
                    .findViewById(R.id.attent_listview);
            listView.setRefreshListener(this);
            adapter = new AttentAdapter(getActivity(), 0);
            listView.setAdapter(adapter);
            emptyLayout = (RelativeLayout) v.findViewById(R.id.empty_layout);
            emptyText = ((TextView) v.findViewById(R.id.empty_text));
            emptyText.setText("还没添加任何上班信息，赶快去添加吧！");
            // 为LISTVIEW 注册 长按事件监听
            listView.setOnItemLongClickListener(longClickListener);

            // Registered here and removed in onDestroy, so the fragment gets onDataChanged
            // callbacks for as long as it lives.
            AppEnvService.getInstance().addErrorListener(this);
            // The list is loaded only after emptyLayout and listView have been found, because
            // reloadAttentList sets their visibility.
            adapter.setList(reloadAttentList());
            // 有关注站点时刷新一次
            if(buildSiteSummary()!=null){
                GoWorkAttentLoadTask task=new GoWorkAttentLoadTask(GoWorkAttentFragment.this,getActivity());
                task.execute();
            }

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEnvService.getInstance().removeErrorListener(this);
    }

    @Override
    public void onRefresh(View view) {
        // Each pull on the list starts a new task of its own.
        GoWorkAttentLoadTask tasklist = new GoWorkAttentLoadTask(GoWorkAttentFragment.this,getActivity());
        tasklist.execute();
    }

}
