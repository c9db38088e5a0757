/*
 * Shows two watch cards, "up" (stored under gowork_* keys) and "down" (backwork_* keys). Each card
 * shows either an empty placeholder or the line, station, time window and weekdays held in a
 * BusStopInfo. onCreateView builds both BusStopInfo objects and fills them from preferences. It
 * inflates the layout only once, reapplies the saved checkbox states and registers as a
 * ProgressListener. After that, onDataRefresh rereads the preferences and redraws the cards.
 * Clicks open the line query with fromAttenAct 0 or 1, send a card to AlarmWorkService, or run
 * ArriveTimeQueryTask on a card. scheduleAlarm and stopAlarm share request code 35, so they
 * address the same repeating AlarmWorkService alarm.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ProgressListener;
import com.lanlador.intelbus.core.UiEnvService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GoBackWorkFragment extends Fragment implements View.OnClickListener,
		ProgressListener {

	private View rootView = null;
	com.lanlador.intelbus.net.ApiClient netClient;
	private ImageView upEmptyIcon;
	private ImageView downEmptyIcon;
	private TextView upLineNameView;
	private TextView upSiteView;
	private TextView upTimeView;
	private TextView upWeekView;
	private TextView upExtraView;
	private TextView downLineNameView;
	private TextView downSiteView;
	private TextView downTimeView;
	private TextView downWeekView;
	private TextView downExtraView;
	private RelativeLayout upEmptyLayout;
	private RelativeLayout upInfoLayout;
	private RelativeLayout downEmptyLayout;
	private RelativeLayout downInfoLayout;
	/**
	 * Signature 0 marks this object as the up card and 1 marks the down card; both are replaced on
	 * every onCreateView.
	 */
	com.lanlador.intelbus.model.BusStopInfo upCareInfo;
	com.lanlador.intelbus.model.BusStopInfo downCareInfo;
	private View.OnLongClickListener longClickListener = new WorkItemLongClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new GoBackCheckedChangeListener(this);
	private ImageView upDeleteIcon;
	private ImageView downDeleteIcon;
	/**
	 * Holds the two cards in the order up, down; onDataRefresh clears and refills it in that
	 * order.
	 */
	List cardList;
	CheckBox upCheckBox;
	CheckBox downCheckBox;
	/**
	 * Stops a nested onDataRefresh call from reloading state while an earlier call is still
	 * updating the checkboxes.
	 */
	boolean refreshing = false;
	/**
	 * This is the same messageStore object that also stores the watched-station records.
	 */
	com.lanlador.intelbus.dao.LocalRecordDao preferences;
	TextView upStatusView;
	TextView upHintView;
	TextView upHintText;
	TextView downHintText;
	DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd H:m");
	DateFormat timeOnlyFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Guards AlarmCheckThread so each fragment instance starts it at most once, even if
	 * onCreateView runs again.
	 */
	boolean initialized = false;
	int refreshIntervalMs = 30000;
	AlarmManager alarmManager;
	PendingIntent alarmIntent;
	/**
	 * Remembers which card the user last opened the line query for: 0 for up, 1 for down, -1 for
	 * none yet. onDataRefresh uses it to turn on the matching checkbox.
	 */
	int careType = -1;

	/**
	 * Each card's tag decides which of its two layouts is shown. The hidden one is set INVISIBLE
	 * rather than GONE, so both keep their space. The time line joins start and end with "-":
	 * "7:30" and "8:30" give "7:30-8:30".
	 */
	final void refreshCards() {

		if (upCareInfo.getTag()) {
			this.upInfoLayout.setVisibility(View.VISIBLE);
			this.upEmptyLayout.setVisibility(View.INVISIBLE);
			this.upLineNameView.setText(upCareInfo.getBusLineName());
			this.upSiteView.setText(upCareInfo.getBusSiteName());
			this.upTimeView.setText(upCareInfo.getDayCareStart() + "-" + upCareInfo.getDayCareEnd());
			this.upWeekView.setText(formatWeekdays(upCareInfo.getCareWeekends()));
		} else {
			this.upInfoLayout.setVisibility(View.INVISIBLE);
			this.upEmptyLayout.setVisibility(View.VISIBLE);
		}

		System.out.println(downCareInfo.getTag() + "tagis on careinfo");

		if (downCareInfo.getTag()) {
			this.downInfoLayout.setVisibility(View.VISIBLE);
			this.downEmptyLayout.setVisibility(View.INVISIBLE);
			this.downLineNameView.setText(downCareInfo.getBusLineName());
			this.downSiteView.setText(downCareInfo.getBusSiteName());
			this.downTimeView.setText(downCareInfo.getDayCareStart() + "-"
					+ downCareInfo.getDayCareEnd());
			this.downWeekView.setText(formatWeekdays(downCareInfo.getCareWeekends()));
		} else {
			this.downInfoLayout.setVisibility(View.INVISIBLE);
			this.downEmptyLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The up card counts as set when its stored line name is not "". The down card uses the
	 * same rule with its own key.
	 */
	private void restoreCareSettings() {
		String buslineName;
		int buslineId;
		String busSiteName;
		String busSiteId;
		String weekDayCare;
		String dayCareTimeS;
		String dayCareTimeE;

		// When the line name is "", only the tag is cleared. The other fields of the BusStopInfo
		// keep whatever they held before.
		if (!preferences.getStringPref("gowork_notify_buslineName", "").equals(
				"")) {

			buslineName = preferences.getStringPref(
					"gowork_notify_buslineName", "");
			// The line id is read without a default, unlike the string keys.
			buslineId = preferences.getIntPref("gowork_notify_buslineId");
			busSiteName = preferences.getStringPref(
					"gowork_notify_busSiteName", "");
			busSiteId = preferences.getStringPref("gowork_notify_busSiteId", "");
			weekDayCare = preferences.getStringPref(
					"gowork_notify_weekCareDay", "");
			dayCareTimeS = preferences.getStringPref("gowork_notify_dayCareTimeS",
					"");
			dayCareTimeE = preferences.getStringPref("gowork_notify_dayCareTimeE",
					"");
			this.upCareInfo.setTag(true);
			this.upCareInfo.setBusId(buslineId);
			this.upCareInfo.setBusLineName(buslineName);
			this.upCareInfo.setBusSiteId(busSiteId);
			this.upCareInfo.setCareWeekends(weekDayCare);
			this.upCareInfo.setBusSiteName(busSiteName);
			this.upCareInfo.setDayCareEnd(dayCareTimeE);
			this.upCareInfo.setDayCareStart(dayCareTimeS);
			System.out.println(buslineId + busSiteName + "information");

		} else {

			this.upCareInfo.setTag(false);

		}

		if (!preferences.getStringPref("backwork_notify_buslineName", "")
				.equals("")) {

			buslineName = preferences.getStringPref(
					"backwork_notify_buslineName", "");
			buslineId = preferences.getIntPref("backwork_notify_buslineId");
			busSiteName = preferences.getStringPref(
					"backwork_notify_busSiteName", "");
			busSiteId = preferences.getStringPref(
					"backwork_notify_busSiteId", "");
			weekDayCare = preferences.getStringPref(
					"backwork_notify_weekCareDay", "");
			dayCareTimeS = preferences.getStringPref("backwork_notify_dayCareTimeS",
					"");
			dayCareTimeE = preferences.getStringPref("backwork_notify_dayCareTimeE",
					"");

			this.downCareInfo.setTag(true);
			this.downCareInfo.setBusId(buslineId);
			this.downCareInfo.setBusLineName(buslineName);
			this.downCareInfo.setBusSiteId(busSiteId);
			this.downCareInfo.setCareWeekends(weekDayCare);
			this.downCareInfo.setBusSiteName(busSiteName);
			this.downCareInfo.setDayCareEnd(dayCareTimeE);
			this.downCareInfo.setDayCareStart(dayCareTimeS);

		} else {

			this.downCareInfo.setTag(false);

		}

	}

	/**
	 * Each digit 1 to 7 is tested with contains, so the output is always in Monday-to-Sunday
	 * order, whatever the input order. Repeats and any other characters are ignored. For example,
	 * "5,1" and "15" both give "周一 周五 " with a trailing space, and "" gives "".
	 */
	private static String formatWeekdays(String daysstring) {

		StringBuffer daysText = new StringBuffer();

		if (daysstring.contains("1")) {
			daysText.append("周一 ");
		}
		if (daysstring.contains("2")) {
			daysText.append("周二 ");
		}
		if (daysstring.contains("3")) {
			daysText.append("周三 ");
		}
		if (daysstring.contains("4")) {
			daysText.append("周四 ");
		}
		if (daysstring.contains("5")) {
			daysText.append("周五 ");
		}
		if (daysstring.contains("6")) {
			daysText.append("周六 ");
		}
		if (daysstring.contains("7")) {
			daysText.append("周日 ");
		}
		return daysText.toString();
	}

	// True when no stored record has status 1.
	static boolean hasNoActiveRecord() {
		// An empty list falls through to true. Otherwise each entry is cast to BusLineStation, and
		// the loop stops at the first one with status 1.
		List records = AppEnvService.getInstance().messageStore.findCareStationCars();
		if (records.size() != 0) {
			for (int i = 0; i < records.size(); i++) {
				if (((com.lanlador.intelbus.model.BusLineStation) records.get(i)).getOnOff() == 1) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Fires AlarmWorkService right away and then every 3 * 60 * 1000 = 180000 ms, waking the
	 * device. Intent flags are not part of PendingIntent matching, so stopAlarm's plain intent
	 * with code 35 still matches this one.
	 */
	final void scheduleAlarm() {

		Intent intent = new Intent(this.getActivity(), AlarmWorkService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alarmIntent = PendingIntent.getService(this.getActivity(), 35, intent,
				0);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 3 * 60 * 1000, alarmIntent);
	}

	/**
	 * Blanking the line name is what makes restoreCareSettings treat the up card as empty later.
	 * The other gowork_* values stay stored but are ignored. The service receives careUpObject set
	 * to null. The line query then opens with mode 0, and careType 0 makes the next onDataRefresh
	 * switch the up checkbox on.
	 */
	void cancelUpCare() {
		upCareInfo.setTag(false);
		preferences.setStringPref("gowork_notify_buslineName", "");
		refreshCards();
		Bundle upbu = new Bundle();
		upbu.putSerializable("careUpObject", null);
		Intent upintent = new Intent(this.getActivity(),
				AlarmWorkService.class);
		upintent.putExtras(upbu);
		upintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.getActivity().startService(upintent);
		Bundle upb = new Bundle();
		careType = 0;
		upb.putInt("fromAttenAct", 0);
		UiEnvService.getInstance().startActivity(114, upb);
	}

	/**
	 * Mirrors cancelUpCare for the down card: it blanks backwork_notify_buslineName, sends
	 * careDownObject as null and reopens the query with mode 1 and careType 1.
	 */
	void cancelDownCare() {
		downCareInfo.setTag(false);
		preferences.setStringPref("backwork_notify_buslineName", "");
		refreshCards();
		Bundle downbu = new Bundle();
		downbu.putSerializable("careDownObject", null);
		Intent downintent = new Intent(this.getActivity(),
				AlarmWorkService.class);
		downintent.putExtras(downbu);
		downintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.getActivity().startService(downintent);
		Bundle downb = new Bundle();
		downb.putInt("fromAttenAct", 1);
		careType = 1;
		UiEnvService.getInstance().startActivity(114, downb);
		System.out.println("AttentTimeFragment1");
	}

	void stopAlarm() {
		// Rebuilds the pending intent so the repeating alarm can be cancelled.
		alarmIntent = PendingIntent.getService(this.getActivity(), 35,
				new Intent(this.getActivity(), AlarmWorkService.class), 0);
		// The service is stopped first, and then the alarm is cancelled so it does not start the
		// service again.
		Intent intent = new Intent(this.getActivity(), AlarmWorkService.class);
		this.getActivity().stopService(intent);
		if (alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		preferences = AppEnvService.getInstance().messageStore;
		alarmManager = (AlarmManager) this.getActivity().getSystemService(
				Context.ALARM_SERVICE);
		// New card objects are built on every call, before the reuse check, so the restore below
		// fills them whether or not the views already exist.
		upCareInfo = new com.lanlador.intelbus.model.BusStopInfo();

		upCareInfo.setSignature(0);
		downCareInfo = new com.lanlador.intelbus.model.BusStopInfo();
		downCareInfo.setSignature(1);
		cardList = new ArrayList();
		cardList.add(upCareInfo);
		cardList.add(downCareInfo);
		restoreCareSettings();
		// A returning fragment keeps rootView. It must be detached from its old parent before it
		// is returned, because a view can have only one parent. On that path, views and listeners
		// are not looked up again and refreshCards is not called.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {

			netClient = AppEnvService.getInstance().netClient;
			rootView = inflater.inflate(R.layout.home_attent_goback_main, null);
			upEmptyLayout = (RelativeLayout) rootView
					.findViewById(R.id.upempty_info_layout);
			upEmptyIcon = (ImageView) rootView.findViewById(R.id.upempty_icon);
			upInfoLayout = (RelativeLayout) rootView
					.findViewById(R.id.up_info_layout);
			upLineNameView = (TextView) rootView
					.findViewById(R.id.up_listitem_busname);
			upCheckBox = (CheckBox) rootView.findViewById(R.id.upcheckbox_Go);
			upSiteView = (TextView) rootView.findViewById(R.id.up_bus_station);
			upExtraView = (TextView) rootView.findViewById(R.id.up_station_tip);
			upTimeView = (TextView) rootView.findViewById(R.id.up_go_time);
			upWeekView = (TextView) rootView.findViewById(R.id.up_go_week);
			upDeleteIcon = (ImageView) rootView.findViewById(R.id.delete_goup);
			upHintText = (TextView) rootView
					.findViewById(R.id.up_push_statement);
			upStatusView = (TextView) rootView.findViewById(R.id.upstatus);
			upHintView = (TextView) rootView.findViewById(R.id.uphint);
			downEmptyLayout = (RelativeLayout) rootView
					.findViewById(R.id.downempty_info_layout);
			downEmptyIcon = (ImageView) rootView
					.findViewById(R.id.downempty_icon);
			downInfoLayout = (RelativeLayout) rootView
					.findViewById(R.id.down_info_layout);
			downLineNameView = (TextView) rootView
					.findViewById(R.id.down_listitem_busname);
			downCheckBox = (CheckBox) rootView
					.findViewById(R.id.downcheckbox_Go);
			downSiteView = (TextView) rootView
					.findViewById(R.id.down_bus_station);
			downExtraView = (TextView) rootView
					.findViewById(R.id.down_station_tip);
			downTimeView = (TextView) rootView.findViewById(R.id.down_go_time);
			downWeekView = (TextView) rootView.findViewById(R.id.down_go_week);
			downDeleteIcon = (ImageView) rootView
					.findViewById(R.id.delete_godown);
			downHintText = (TextView) rootView
					.findViewById(R.id.down_push_statement);

			AppEnvService.getInstance().addProgressListener(this);

			restoreCareSettings();

			// The change listeners are attached only further down, so setChecked fires nothing
			// here. The listener is therefore called by hand to apply the saved state.
			if (preferences.hasPref("upWorkToggleButton")) {

				boolean isoffon = preferences.getBooleanPref(
						"upWorkToggleButton", false);
				this.upCareInfo.setBtIsOn(isoffon);

				upCheckBox.setChecked(isoffon);
				checkedListener.onCheckedChanged(upCheckBox, isoffon);

			}

			if (preferences.hasPref("downWorkToggleButton")) {
				boolean isoffon = preferences.getBooleanPref(
						"downWorkToggleButton", false);
				this.downCareInfo.setBtIsOn(isoffon);

				downCheckBox.setChecked(isoffon);
				checkedListener.onCheckedChanged(downCheckBox, isoffon);

			}

			if (!initialized) {
				initialized = true;
				AlarmCheckThread act = new AlarmCheckThread(this);
				act.start();
			}

			refreshCards();

			// Listeners are attached only after the restored state is applied, so restoring does
			// not send any user-click side effects.
			this.upEmptyIcon.setOnClickListener(this);
			this.downEmptyIcon.setOnClickListener(this);
			upCheckBox.setOnClickListener(this);
			downCheckBox.setOnClickListener(this);
			upInfoLayout.setOnLongClickListener(longClickListener);
			downInfoLayout.setOnLongClickListener(longClickListener);
			upCheckBox.setOnCheckedChangeListener(checkedListener);
			downCheckBox.setOnCheckedChangeListener(checkedListener);
			upDeleteIcon.setOnClickListener(this);
			downDeleteIcon.setOnClickListener(this);

		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upempty_icon:
			Bundle upb = new Bundle();
			careType = 0;
			upb.putInt("fromAttenAct", 0);
			UiEnvService.getInstance().startActivity(114, upb);
			break;

		case R.id.downempty_icon:
			Bundle downb = new Bundle();
			downb.putInt("fromAttenAct", 1);
			careType = 1;
			UiEnvService.getInstance().startActivity(114, downb);
			System.out.println("AttentTimeFragment1");
			break;

		// A tap toggles the box first, which runs the checked-change listener, and then this
		// handler runs. The card goes to AlarmWorkService only if the card holds a watch.
		case R.id.upcheckbox_Go:

			if (upCareInfo.getTag()) {
				Bundle upbu = new Bundle();
				upbu.putSerializable("careUpObject", upCareInfo);

				Intent upintent = new Intent(this.getActivity(),
						AlarmWorkService.class);
				upintent.putExtras(upbu);
				upintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.getActivity().startService(upintent);
			}

			break;

		case R.id.downcheckbox_Go:

			System.out.println("buttonon///////////");

			if (downCareInfo.getTag()) {
				Bundle downbu = new Bundle();
				downbu.putSerializable("careDownObject", downCareInfo);

				Intent downintent = new Intent(this.getActivity(),
						AlarmWorkService.class);
				downintent.putExtras(downbu);
				downintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.getActivity().startService(downintent);
			}

			break;

		// Each delete icon runs ArriveTimeQueryTask with its own card object.
		case R.id.delete_goup:
			new ArriveTimeQueryTask(this, getActivity(), upCareInfo).execute();

			break;
		case R.id.delete_godown:
			new ArriveTimeQueryTask(this, getActivity(), downCareInfo).execute();

			break;
		}

	}

	/**
	 * pid is not used: every progress event triggers the same reload.
	 */
	@Override
	public final void onDataRefresh(int pid) {
		if (!refreshing) {
			refreshing = true;
			restoreCareSettings();
			// careType applies to the first refresh after the line query only.
			if (careType ==1) {
				downCheckBox.setChecked(true);
				checkedListener.onCheckedChanged(downCheckBox, true);
				System.out.println(careType+"fromid+end");
			}
			if(careType ==0){
				upCheckBox.setChecked(true);
				checkedListener.onCheckedChanged(upCheckBox, true);
				System.out.println(careType+"fromid+start");
			}
			careType = -1;
			cardList.clear();
			cardList.add(upCareInfo);
			cardList.add(downCareInfo);
			refreshCards();
			refreshing = false;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops AppEnvService from calling onDataRefresh on a fragment whose views
		// are gone.
		AppEnvService.getInstance().removeProgressListener(this);
	}

}
