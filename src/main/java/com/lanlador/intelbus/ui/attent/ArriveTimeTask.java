/*
 * Fetches arrival countdowns for one stop with the fragment's netClient and shows the soonest in
 * the up or down hint views; AlarmCheckThread starts it, and it passes false where
 * ArriveTimeQueryTask passes true to LoadingTask.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusStopInfo;
import com.lanlador.intelbus.model.Countdown;
import com.lanlador.intelbus.response.ArriveTimesResult;

import java.util.Date;

/**
 * Queries the arrival time for a followed stop and shows it in the fragment.
 */
public final class ArriveTimeTask extends LoadingTask {
	final GoBackWorkFragment fragment;
	
	private BusStopInfo item;

	public ArriveTimeTask(GoBackWorkFragment fragment, Activity activity, BusStopInfo item) {
		super(activity, false);
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onSuccess(Object paramObject) {
		ArriveTimesResult ret = (ArriveTimesResult) paramObject;
		// On a failed result the error goes to handleErrorCode and no view changes.
		if (!ret.isSuccess()) {
			UiEnvService.getInstance().handleErrorCode(activity, ret.getResultCode(), ret.getResultCodeMsg());
			return;
		}

		// 180000 doubles as starting minimum and no-data marker; a null or empty list, or
		// countdowns all at or above it, keep it.
		int intArriveTime = 180000;
		if ((ret.getArriveTimeList() != null) && (ret.getArriveTimeList().size() != 0)) {
			for (int j = 0; j < ret.getArriveTimeList().size(); ++j) {
				Countdown count = (Countdown) ret.getArriveTimeList().get(j);
				if (count.getTime() < intArriveTime) {
					intArriveTime = count.getTime();
				}
			}
		}

		System.out.println("ret.getArrivetime" + intArriveTime);
		// Only a toggled-on stop is shown; signature 0 updates the up views, 1 the down views.
		if (item.getTag() && item.getSignature() == 0) {
			if (intArriveTime != 180000) {
				// Divides by 60 and shows 1 instead of 0: 59 gives "1", 150 gives "2".
				String busArriveTime = intArriveTime / 60 == 0 ? "1" : new StringBuilder(String.valueOf(intArriveTime / 60)).toString();
				fragment.upHintText.setText(busArriveTime);
			} else {
				fragment.upHintText.setText("无数据");
			}

			fragment.upStatusView.setText(this.fragment.timeOnlyFormat.format(new Date()));
		}
		
		if (item.getTag() && item.getSignature() == 1) {
			if (intArriveTime != 180000) {
				String busArriveTime = intArriveTime / 60 == 0 ? "1" : new StringBuilder(String.valueOf(intArriveTime / 60)).toString();
				fragment.downHintText.setText(busArriveTime);
			} else {
				fragment.downHintText.setText("无数据");
			}
			fragment.upHintView.setText(this.fragment.timeOnlyFormat.format(new Date()));
		}
	}
			
	@Override
	public final Object doInBackground(Object... paramArrayOfObject) {
		System.out.println("values" + item.getBusSiteLon() + "/ " + item.getBusSiteLat()+ "/" +String.valueOf(item.getBusId()));
		// Runs in the background; the returned object reaches onSuccess, which casts it to
		// ArriveTimesResult.
		return fragment.netClient.getCarTime(item.getBusSiteId(), String.valueOf(item.getBusId()));
	}
}
