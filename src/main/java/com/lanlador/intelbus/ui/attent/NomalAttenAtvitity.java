/*
 * Lists the stations the user cares about, as returned by the local store's findCareStationCars,
 * in a pull-to-refresh list. The title bar's add button opens activity 114. onCreate wires the
 * views, registers for progress callbacks and calls onDataRefresh(0), which starts
 * NomalAttenRefreshTask when any station is stored and shows a hint otherwise. saveRealtimeInfo
 * writes arrival data into the same store and returns the reread list.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.FavoriteAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ProgressListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 关注站点列表界面
 */

public class NomalAttenAtvitity extends ExActivity implements View.OnClickListener,RefreshListener,ProgressListener {

	private ImageView backButton;
	private TextView titleText;
	private ImageView addButton;
	ScrollUpdateListView listView;
	FavoriteAdapter attentAdapter;
	ApiClient netService;

	private int refreshInterval = 30000;

    private boolean refreshing = false;
    private boolean busy=false;

	// 最后更新时间
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m");

	/**
	 * Uses the same format as the work-time summary: "lineId,stationId,stationName" for each
	 * station, joined by semicolons, or null when none is stored. onDataRefresh(0) relies on that
	 * null to skip the refresh task and show the hint instead.
	 */
	public static String buildSiteSummary() {
		List linestations = AppEnvService.getInstance().localStore.findCareStationCars();
		if (linestations.size() == 0) {// 没有站点信息
			return (null);
		} else {
			StringBuffer summary = new StringBuffer();
			for (int i = 0; i < linestations.size(); i++) {
				BusLineStation linestation = (BusLineStation) linestations
						.get(i);
				summary.append(linestation.getLineId()).append(",")
						.append(linestation.getStationId()).append(",")
						.append(linestation.getStationName()).append(";");
			}
			String resultStr = "";
			if (summary.toString().contains(";")) {
				resultStr = summary.deleteCharAt(
						summary.lastIndexOf(";")).toString();
			}
			System.out.println(resultStr);
			return resultStr;// 格式: 路ID,站ID,站Name;路ID,站ID,站Name;路ID,站ID,站Name
		}
	}

	/**
	 * 保存实时信息后重新读取关注站点，列表为null时写入默认值
	 */
	static List saveRealtimeInfo(List list) {
		// With a null list, every stored station is given the arrive-time text "6000" and a null
		// next-stop name instead of live values.
		if (list != null) {
			for (BusLineStation station : (List<BusLineStation>) list) {
				AppEnvService.getInstance().localStore.updateCareStationArriveTime(station.getLineId(),
						station.getStationId(), station.getArriveTime(), station.getNextBusiteName());
			}
		} else {
			for (BusLineStation station : (List<BusLineStation>) AppEnvService.getInstance().localStore.findCareStationCars()) {
				AppEnvService.getInstance().localStore.updateCareStationArriveTime(station.getLineId(),
						station.getStationId(), "6000", null);
			}
		}
		// Always rereads from the store, so the returned list includes the writes just made.
		return AppEnvService.getInstance().localStore.findCareStationCars();
	}

	@Override
	public final void onDataRefresh(int mode) {
		// Mode -1 shows the stored rows with no task, mode 0 refreshes only when something is
		// stored, and mode 1 starts a full load. Any other mode does nothing.
		if(busy==false){
			busy=true;
            if(mode==-1){
                List localList=AppEnvService.getInstance().localStore.findCareStationCars();
                attentAdapter.setList(localList);
            }
			else if(mode==0){
				if (buildSiteSummary() != null) {
					NomalAttenRefreshTask task2 = new NomalAttenRefreshTask(this,this);
					task2.execute();
                } else {
                    UiEnvService.getInstance().showMessage(this, "暂无关注，请先添加");
                }

			}else if(mode==1){
				NomalAttenLoadTask task1 = new NomalAttenLoadTask(this,this);
				task1.execute();
			}
			busy=false;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.title_backButton:
            onBackPressed();
            break;
        case R.id.title_rightButton:
            Bundle bundle = new Bundle();
            // Passes 3 under "fromAttenAct" to the activity started with key 114.
            bundle.putInt("fromAttenAct", 3);
            UiEnvService.getInstance().startActivity(114, bundle);
            break;
        default:
            break;
        }
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置视图
		setContentView(R.layout.attent_normal);
		netService = AppEnvService.getInstance().netClient;

		AppEnvService.getInstance().addProgressListener(this);
		listView = (ScrollUpdateListView) findViewById(R.id.attent_normal_listview);
		listView.setRefreshListener(this);
        attentAdapter = new FavoriteAdapter(this);
		listView.setAdapter(attentAdapter);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("关注站点");
        titleText.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.title_backButton);
        backButton.setOnClickListener(this);

        addButton = (ImageView) findViewById(R.id.title_rightButton);
        addButton.setBackgroundResource(R.drawable.ic_add);
        addButton.setOnClickListener(this);
		listView.setOnItemClickListener(new NomalAttenItemClickListener(this));
		
		
		// 注册到Service
		AppEnvService.getInstance().addProgressListener(this);
		// Called last, so the adapter and the list listeners are already in place before any rows
		// are loaded.
		onDataRefresh(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the progress listener added in onCreate, so the service stops calling back into
		// a destroyed activity.
		AppEnvService.getInstance().removeProgressListener(this);
	}

	@Override
	public void onRefresh(View v) {
		// A pull always starts the full load task, the same one that mode 1 uses.
		NomalAttenLoadTask task2 = new NomalAttenLoadTask(NomalAttenAtvitity.this,NomalAttenAtvitity.this);// 下拉刷新
		task2.execute();
	}

}
