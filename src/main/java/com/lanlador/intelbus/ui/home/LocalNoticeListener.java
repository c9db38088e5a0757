/*
 * On each location update, checks the stored bus alarms of type 2 against the current position,
 * weekday and time, and opens an alarm dialog for every one that matches. A fired alarm's create
 * time is reset to now, which keeps it quiet for at least the next ten minutes.
 */
package com.lanlador.intelbus.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanlador.intelbus.cache.NotifyCallback;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.ui.attent.AlarmActivityDialog;

import java.util.Date;
import java.util.List;

final class LocalNoticeListener implements NotifyCallback {
    /**
     * 当前类的外部实例,如果当前内部类中 要引用外部类的实例
     */
    final HomeActivity activity;
    
    LocalNoticeListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}
    
    // 重写冗余的坐标监听
    @Override
    public final void onNotify(DirectedGisCoord directedGisCoord, float speed) {
        System.out.println("startLocalNotice" + speed);
        Date localDate = new Date();
        String str4 = HomeActivity.weekFormat.format(localDate);
        // The day key is the last character of the formatted date, looked up in each alarm's
        // weekday string.
        String weekDay = str4.substring(str4.length() - 1, str4.length());
        List<BusAlarm> localList = AppEnvService.getInstance().messageStore
                .findUpDownStationCaresByUpOrDown(2);
        for (int m = 0; m < localList.size(); m++) {
            BusAlarm busAlarm = localList.get(m);
            LatLng localLatLng1 = new LatLng(directedGisCoord.getLat(),
                    directedGisCoord.getLon());
			// Double.valueOf here and Long.parseLong below throw NumberFormatException on
			// malformed stored values, which ends the loop for this update.
			LatLng localLatLng2 = new LatLng(Double.valueOf(localList.get(m)
                    .getLat()), Double.valueOf(localList.get(m).getLon()));
            double distance = DistanceUtil.getDistance(localLatLng1,
                    localLatLng2);
            long originalTime = Long.parseLong(busAlarm.getCreateTime());
            long nowTime = System.currentTimeMillis();
            // Elapsed time in whole five-minute units; for example 9 minutes gives 540000 / 300000
            // = 1 and 10 minutes gives 2, so timeGap > 1 needs at least ten minutes since the
            // create time.
            int timeGap = (int) ((nowTime - originalTime) / (60 * 1000 * 5));
            if ((busAlarm.getOnOff() == 1)
                    && ((busAlarm.getWeekCareDay().indexOf(weekDay) != -1) || (busAlarm
                            .getWeekCareDay().equals("每天")))
                    && (distance <= Double.valueOf(busAlarm.getDistance()))
                    && (timeGap > 1)) {
				// Stored before the dialog opens, so updates that arrive while it is showing fail
				// the time test for this alarm.
				AppEnvService
                        .getInstance().messageStore
                        .updateUpDownCreateTime(busAlarm.getLineId(),
                                busAlarm.getStationId(), nowTime + "");
                AlarmActivityDialog.disableKeyguard(this.activity);
                System.out.println(busAlarm.getStationName()
                        + ".............");
                Intent localIntent = new Intent(this.activity,
                        AlarmActivityDialog.class);
                Bundle localBundle = new Bundle();
                localBundle.putSerializable("distanceAlarm", busAlarm);
                localIntent.putExtras(localBundle);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.startActivity(localIntent);
            }
        }

    }
}
