/*
 * On any received broadcast, schedules AlarmWorkService to run every three minutes unless every
 * reminder is off. Both the up-work and down-work toggles default to on. Only when both are off
 * does it check the care-station records, and it stops if none of them has onOff equal to 1,
 * including when there are no records at all.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusLineStation;

import java.util.List;

public class BroadcastBootRobort extends BroadcastReceiver {
	private final String logTag = "BroadcastBootRobort";
	private AlarmManager alarmManager;
	private LocalRecordDao settingsStore;

	@Override
	public void onReceive(Context context, Intent intent) {
		settingsStore = new LocalRecordDao(context);
		boolean upWorkStatus = settingsStore.getBooleanPref(
				"upWorkToggleButton", true);
		boolean downWorkStatus = settingsStore.getBooleanPref(
				"downWorkToggleButton", true);
		if (!upWorkStatus && !downWorkStatus) {
            boolean isAllDeactive = true;
            List models = settingsStore.findCareStationCars();
            // An empty list leaves isAllDeactive true, so with both toggles off and no records
            // nothing is scheduled.
            if (models.size() != 0) {
                for ( int i = 0; i < models.size(); i++ ) {
                    BusLineStation m = (BusLineStation) models
                            .get(i);
                    if (m.getOnOff() == 1) {
                        isAllDeactive = false;
                        break;
                    }
                }
            }
            if ( isAllDeactive ) {
                return;
            }
		}
        alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent runAlarmService = new Intent();
        runAlarmService.setClassName("com.lanlador.intelbus", AlarmWorkService.class.getName());
        runAlarmService.setAction("android.intent.action.ALARM_SERVICE");
        runAlarmService.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 35 and the same explicit intent give a matching PendingIntent each time, so
        // setRepeating replaces an earlier alarm instead of adding a second one.
        PendingIntent pIntent = PendingIntent.getService(context, 35,
                runAlarmService, 0);
        // RTC_WAKEUP starts now and wakes the device if it is asleep; the repeat interval is
        // 3*60*1000 = 180000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 3 * 60 * 1000, pIntent);
	}
}
