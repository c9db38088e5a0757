/*
 * Lets the user pick one station on a bus line and confirm it as a watched stop for the mode given
 * in fromAttenAct. onCreate reads the line, its id and fromAttenAct from the intent extras,
 * attaches an AttentStationAdapter to the list and starts BusSiteQueryTask with the line id to
 * fill it. Tapping a row stores selectedSite. The confirm button then checks the stored alarms for
 * that mode against the same line and station. If none matches, it passes the choice on to another
 * activity (modes 0 to 2) or saves it directly and closes the screens (mode 3).
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.ExActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class GoBackWorkBusSiteAttentActivity extends ExActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleView;
	private TextView lineNameView;
	private ListView siteListView;
	private com.lanlador.intelbus.model.BusLineInfo busLine;
	com.lanlador.intelbus.net.ApiClient netClient;
	AttentStationAdapter siteAdapter;
	/**
	 * Stays -1 until a row is tapped, then holds the same row as selectedSite.
	 */
	int selectedPosition = -1;
	TextView headerView;
	TextView footerView;
	private com.lanlador.intelbus.model.StationDetail selectedSite;
	/**
	 * The pattern is unpadded, so 08:05 formats as "8:5".
	 */
	private DateFormat timeFormat = new SimpleDateFormat("H:m");
	/**
	 * Stays -1 when the extra is absent; in that case confirming only runs the duplicate check and
	 * adds nothing.
	 */
	private int fromAttenAct = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.onBackPressed();
			break;
		case R.id.bt_right_menu_icon:
			if (selectedSite == null) {
				UiEnvService.getInstance().showToast(this, "请先选择站点");
				return;
			} else {
				com.lanlador.intelbus.model.BusAlarm alarm = null;
				com.lanlador.intelbus.model.StationDetail site = selectedSite;
				boolean attented = false;
				// Only alarms stored under the current fromAttenAct are checked, so the same
				// station can be watched once per mode.
				List<com.lanlador.intelbus.model.BusAlarm> allAlarm = AppEnvService
						.getInstance().messageStore.findUpDownStationCaresByUpOrDown(fromAttenAct);
				for (int i = 0; i < allAlarm.size(); i++) {
					alarm = allAlarm.get(i);
					if (alarm.getLineId().equals(
							String.valueOf(busLine.getLineId()))
							&& alarm.getStationId().equals(
									String.valueOf(site.getId()))) {
						attented = true;
						break;
					}
				}
				if (attented) {
					UiEnvService.getInstance().showToast(this, "已经关注");
				} else {
					// 添加关注
					if (fromAttenAct != -1) {
						 // Modes 0 and 1 send the same bundle of station, line and mode to the
						 // activity registered as 123. Mode 2 sends it to 125 instead.
						 if (fromAttenAct == 0 || fromAttenAct == 1) {
							 Bundle b = new Bundle();
							 b.putSerializable("bussite", selectedSite);
							 b.putSerializable("busline", busLine);
							 b.putInt("fromAttenAct", fromAttenAct);
							 UiEnvService.getInstance().startActivity(123, b);
						} else if(fromAttenAct == 2){
							 Bundle b = new Bundle();
							 b.putSerializable("bussite", selectedSite);
							 b.putSerializable("busline", busLine);
							 b.putInt("fromAttenAct", fromAttenAct);
							 UiEnvService.getInstance().startActivity(125, b);
						}
						else if(fromAttenAct == 3){
							// Mode 3 skips any further screen and writes the record here, filling
							// the fields it has no value for with "".
							boolean isSuccess = AppEnvService.getInstance()
									.messageStore.saveCareStationCar(
											busLine.getLineId(),
											busLine.getLineName(),
											selectedSite.getId(),
											selectedSite.getName(), "", "", "",
											busLine.getStartServiceTime(),
											busLine.getEndServiceTime(), "",
											"", "");
							// Progress 1 is raised only after a successful save;
							// GoBackWorkFragment registers with AppEnvService as a
							// ProgressListener.
							if (isSuccess) {
								AppEnvService.getInstance().notifyProgress(1);

							}
							 // Both screens of the pick flow are closed after the save: the one
							 // registered as 114, cast to the line query activity, and the one
							 // registered as 115, cast to this class. Either may be null if not
							 // open.
							 GoBackWorkLineQueryActivity v1= (GoBackWorkLineQueryActivity) UiEnvService.getInstance().getActivity(114);
							GoBackWorkBusSiteAttentActivity v2 = (GoBackWorkBusSiteAttentActivity) UiEnvService.getInstance().getActivity(115);
							if (v1!=null) {
								v1.finish();
							}
							if (v2!=null) {
								v2.finish();
							}
							
						}
						
						System.out.println(selectedSite.getId()+"siteid");

					}

					

				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// busLine must come in the extras, because its name is shown further down. lineId stays ""
		// when busid is missing.
		Bundle extra = this.getIntent().getExtras();
		String lineId = "";
		if (extra.containsKey("busid")) {
			lineId = extra.getString("busid");
		}

		if (extra.containsKey("busLine")) {
			this.busLine = (com.lanlador.intelbus.model.BusLineInfo) extra
					.getSerializable("busLine");
		}
		if (extra.containsKey("fromAttenAct")) {
			this.fromAttenAct = extra.getInt("fromAttenAct");
		}

		setContentView(R.layout.home_attent_careline_siteselect);

		netClient = AppEnvService.getInstance().netClient;

		backButton = (ImageView) findViewById(R.id.back);

		titleView = (TextView) findViewById(R.id.bt_top_text);
		titleView.setText("选择站点");

		titleView.setTextColor(getResources().getColor(R.color.bg_white));
		((TextView) findViewById(R.id.bt_right_menu_icon)).setText("确定");
		((TextView) findViewById(R.id.bt_right_menu_icon))
				.setTextColor(getResources().getColor(R.color.gray));
		((TextView) findViewById(R.id.bt_right_menu_icon))
				.setOnClickListener(this);

		lineNameView = (TextView) findViewById(R.id.busname);
		lineNameView.setText(busLine.getLineName());

		headerView = (TextView) findViewById(R.id.stationheader);
		footerView = (TextView) findViewById(R.id.stationfooter);

		siteListView = (ListView) findViewById(R.id.sitelist);
		siteAdapter = new AttentStationAdapter(this, this);
		siteListView.setAdapter(siteAdapter);

		// The query starts after the adapter is attached, so its results have a list to fill.
		new BusSiteQueryTask(this, this, lineId).execute();

		backButton.setOnClickListener(this);
		siteListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.selectedPosition = position;
		selectedSite = (com.lanlador.intelbus.model.StationDetail) parent
				.getAdapter().getItem(position);
		// The adapter was given this activity, and the list is redrawn so the rows reflect the new
		// selection.
		siteAdapter.notifyDataSetChanged();
	}

}
