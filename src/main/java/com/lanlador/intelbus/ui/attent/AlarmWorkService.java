/*
 * Each start scans the stored commute-care alarms once. For every alarm that is switched on, due
 * today and set to the current minute, it posts a notification that opens HomeActivity and
 * launches AlarmActivityDialog over the lock screen, then stops itself. The check is not repeated
 * here, so an alarm fires only if the service is started during its minute.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.ui.home.HomeActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmWorkService extends Service {

	private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat(
			"E", Locale.CHINA);
	/**
	 * "HH:mm", the form the time wheel stores in dayCareStime: 8:05 formats as "08:05".
	 */
	private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(
			"HH:mm");
	private LocalRecordDao localRecordDao;

	private NotificationManager notificationManager;
	private List alarms;
	private DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd H:m");

	private boolean running = false;

	private int interval = 60000;
	private AudioManager audioManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The app-wide message store is preferred; a new LocalRecordDao is built only when that
		// store is still null.
		localRecordDao = AppEnvService.getInstance().messageStore;
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		if (localRecordDao == null)
			localRecordDao = new LocalRecordDao(this);

		System.out.println("oncreate.....");

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		System.out.println("stop service");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 闹钟提醒任务
		alarms = localRecordDao.findUpDownStationCares();
		Date date = new Date();
		String weekday = weekdayFormat.format(date);
		// With Locale.CHINA the "E" pattern gives a Chinese weekday name. Only its last character
		// is kept and looked up in weekCareDay, while a weekCareDay of "每天" matches any day.
		weekday = weekday.substring(weekday.length() - 1, weekday.length());

		for (Object o : alarms) {
			BusAlarm alarm = (BusAlarm) o;
			if (alarm != null && (alarm.getOnOff() == 1) && (alarm
					.getWeekCareDay().indexOf(weekday) != -1
					|| alarm.getWeekCareDay().equals("每天"))) {
				// dayCareStime must equal the current "HH:mm" exactly, so "07:30" matches only
				// from 07:30:00 to 07:30:59.
				if (alarm.getDayCareStime().equals(
						hourMinuteFormat.format(date))) {
					System.out.println(hourMinuteFormat.format(date)
							+ "formatetime.........");
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
					builder.setSmallIcon(R.drawable.demo_notification_icon);
					if (alarm.getUpOrDown() == 0) {
						builder.setContentTitle("上班时间到了——UU出行");
					} else {
						builder.setContentTitle("下班时间到了——UU出行");

					}
					builder.setTicker("站点关注！");
					builder.setNumber(10);
					builder.setAutoCancel(true);
					switch (alarm.getAlamWay()) {
					case 1:
						builder.setDefaults(Notification.DEFAULT_SOUND);
						break;
					case 2:
						builder.setDefaults(Notification.DEFAULT_VIBRATE);
						break;
					case 3:
						builder.setDefaults(Notification.DEFAULT_SOUND
								| Notification.DEFAULT_VIBRATE);
						break;

					default:
						break;
					}
					audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
							alarm.getAlarmVolum(), 0);
					Intent mainIntent = new Intent();
					mainIntent.setClassName("com.lanlador.intelbus",
							HomeActivity.class.getName());

					Bundle bundle = new Bundle();
					// upOrDown 0 sends "notice_normal" and 1 sends "fromnotice", the two values
					// AttentActivity maps to its first and second tabs; other values send no
					// extra.
					if (alarm.getUpOrDown() == 0)
						bundle.putString("fromnotice", "notice_normal");
					else if (alarm.getUpOrDown() == 1)
						bundle.putString("fromnotice", "fromnotice");

					mainIntent.putExtras(bundle);
					// Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
					// PendingIntent, so the extras of the latest alarm replace those of earlier
					// ones.
					builder.setContentIntent(PendingIntent.getActivity(this, 0,
							mainIntent, PendingIntent.FLAG_UPDATE_CURRENT));
					// Using the alarm id as the notification id makes a repeat of the same alarm
					// replace its earlier notification rather than stack with it.
					notificationManager.notify(alarm.getId(), builder.getNotification());
					
					// Disables the keyguard before the dialog starts so the dialog can appear over
					// the lock screen; AlarmActivityDialog re-enables the same static lock in
					// onDestroy.
					AlarmActivityDialog.disableKeyguard(this);

					Intent alarmIntent = new Intent(AlarmWorkService.this,
							AlarmActivityDialog.class);
					Bundle b = new Bundle();
					b.putSerializable("UpDownCareStation", alarm);
					alarmIntent.putExtras(b);
					alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(alarmIntent);

				}
			}
		}

		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

}
