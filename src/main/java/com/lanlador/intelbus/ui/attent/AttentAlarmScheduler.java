/*
 * Singleton that sets and cancels daily repeating alarms that start AlarmWorkService.
 * setDailyAlarm turns an "HH:mm" wall-clock time into its next occurrence, converts that delay to
 * the elapsed-realtime clock and registers a 24-hour repeat. cancelAlarm rebuilds the
 * PendingIntent from the alarm's id, so an alarm can only be cancelled if it was set with that id
 * as its request code.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lanlador.intelbus.model.BusAlarm;

import java.util.Calendar;

public final class AttentAlarmScheduler {
    /**
     * Created on the first getInstance call. The AlarmManager is taken from the context passed
     * then and kept for every later call.
     */
    private static AttentAlarmScheduler instance = null;
    private AlarmManager                alarmManager;
    private final int                   intervalMillis;

    private AttentAlarmScheduler(Context context) {
        this.intervalMillis = 1000 * 60 * 60 * 24;// 1 days in millis
        this.alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent buildPendingIntent(Context context,
            int requestCode) {
        // Intents built here for the same class with the same request code resolve to the same
        // PendingIntent. Setting an alarm again with that code replaces the earlier one, and
        // cancel can find it.
        final Intent intent = new Intent(context, AlarmWorkService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static AttentAlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AttentAlarmScheduler(context);
        }

        return instance;
    }

    public final void setDailyAlarm(Context context, int requestCode,
            String dailyDate) {
        final PendingIntent alarmIntent = buildPendingIntent(context,
                requestCode);

        long startTime = SystemClock.elapsedRealtime();
        long current = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // dailyDate needs at least two colon-separated integers, hour first. Anything else throws
        // while parsing.
        String[] time = dailyDate.split(":");

        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        System.out.println(calendar.get(Calendar.HOUR_OF_DAY) + "hour"
                + calendar.get(Calendar.MINUTE) + "minite");
        long time2 = calendar.getTimeInMillis();
        // Example: at 22:30 with dailyDate "07:15", today's 07:15 has passed, so the target moves
        // to tomorrow, 8h45m ahead. If the time equals now exactly, it stays today and fires at
        // once.
        if (current > time2) {
            calendar.add(Calendar.DATE, 1);
            time2 = calendar.getTimeInMillis();
        }
        // The wall-clock delay is added to elapsedRealtime because the alarm uses the
        // boot-relative clock. For example, a delay of 31,500,000 ms plus startTime gives the
        // trigger.
        long firstTime = startTime + (time2 - current);
        System.out.println(String.valueOf(firstTime) + "firsttime");
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
                intervalMillis, alarmIntent);
    }

    public final void cancelAlarm(Context context, BusAlarm busAlarm) {
        final PendingIntent alarmIntent = buildPendingIntent(context,
                busAlarm.getId());
        alarmManager.cancel(alarmIntent);
    }
}
