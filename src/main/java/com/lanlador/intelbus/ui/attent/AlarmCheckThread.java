/*
 * Polls for a GoBackWorkFragment until its initialized flag is false, sleeping refreshIntervalMs
 * between passes; each pass starts an ArriveTimeTask for every toggled-on stop whose care window
 * includes the current time.
 */
package com.lanlador.intelbus.ui.attent;

import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusStopInfo;

import java.util.Date;
import java.util.Iterator;

final class AlarmCheckThread extends Thread {
	final GoBackWorkFragment fragment;

	AlarmCheckThread(GoBackWorkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public final void run() {
		while (true) {
			// Checked only at the top of a pass, so the thread ends after the current sleep.
			if (!this.fragment.initialized)
				return;
			Date date;
			String currentWeek;
			try {
				// Offline or refreshing passes do nothing but still sleep.
				if (PinyinUtil.isNetworkAvailable(AppEnvService.getInstance().context) && !this.fragment.refreshing) {
					date = new Date();
					currentWeek = String.valueOf(TimeFormatUtil.getWeekDay(date));

					Iterator<BusStopInfo> iterator = this.fragment.cardList.iterator();
					while (iterator.hasNext()) {
						BusStopInfo siteInfo = iterator.next();

						// Toggle on
						if (siteInfo.getTag()) {
							// The window bounds are today's formatted date plus the stop's start
							// and end times, parsed with dateTimeFormat; any exception abandons
							// the rest of the pass.
							String todayStartTime = TimeFormatUtil.formatDate(date)
								+ " " + siteInfo.getDayCareStart();
							String todayEndTime = TimeFormatUtil.formatDate(date)
								+ " " + siteInfo.getDayCareEnd();
							new StringBuilder(String.valueOf(currentWeek)).append(
									"|").append(siteInfo.getCareWeekends()).append("&").append(this.fragment
									.dateTimeFormat.format(Long.valueOf(date.getTime()))).append("|").append(siteInfo.getDayCareStart()).append("|").append(siteInfo.getDayCareEnd());
							// The weekday is a substring match on getCareWeekends, and both bounds
							// are exclusive.
							if ((siteInfo.getCareWeekends().indexOf(currentWeek) != -1) && (date.getTime() > this.fragment.dateTimeFormat
									.parse(todayStartTime).getTime())
									&& (date.getTime() < this.fragment.dateTimeFormat
											.parse(todayEndTime).getTime())) {
								new ArriveTimeTask(this.fragment, fragment.getActivity(), siteInfo).execute();
							}

						}

					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				Thread.sleep(fragment.refreshIntervalMs);
			} catch (InterruptedException inEx) {
				inEx.printStackTrace();
			}
		}
	}
}
