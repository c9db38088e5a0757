/*
 * Loading task, constructed with true for LoadingTask, that fetches arrival countdowns for one
 * stop through the fragment's netClient and writes the soonest into the up or down hint views
 * chosen by the stop's signature.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusStopInfo;
import com.lanlador.intelbus.model.Countdown;
import com.lanlador.intelbus.response.ArriveTimesResult;

import java.util.Date;

public final class ArriveTimeQueryTask extends LoadingTask {

	final GoBackWorkFragment fragment;
	
	private BusStopInfo item;
	
	public ArriveTimeQueryTask(GoBackWorkFragment fragment, Activity activity, BusStopInfo item) {
		super(activity, true);
		this.fragment = fragment;
		this.item = item;
	}

	public final void onSuccess(Object paramObject) {
		ArriveTimesResult localArriveTimesResult = (ArriveTimesResult) paramObject;
		// Failed results only go to handleErrorCode and change no view.
		if (!localArriveTimesResult.isSuccess())
			UiEnvService.getInstance().handleErrorCode(this.activity, localArriveTimesResult.getResultCode(),
					localArriveTimesResult.getResultCodeMsg());
		else {
			// 180000 is both the starting minimum and the no-data marker: the loop keeps the
			// smallest countdown below it, so a null or empty list, or only values of 180000 or
			// more, leave it unchanged.
			int i = 180000;
			if ((localArriveTimesResult.getArriveTimeList() != null)
					&& (localArriveTimesResult.getArriveTimeList().size() != 0)) {
				for (int j = 0; j < localArriveTimesResult.getArriveTimeList().size(); ++j) {
					Countdown count =  (Countdown) localArriveTimesResult.getArriveTimeList().get(j);
					if (count.getTime() < i) {
						i = count.getTime();
					}
				}
			}

			System.out.println("ret.getArrivetime");
			// Only a toggled-on stop updates views; signature 0 selects the up views, 1 the down
			// views, any other value none.
			if (item.getTag() && item.getSignature() == 0) {
				if (i != 180000) {
					// Integer division by 60, showing 1 instead of 0: a minimum of 45 shows "1",
					// 90 shows "1", 600 shows "10".
					fragment.upHintText.setText(i / 60 == 0 ? "1" : new StringBuilder(String.valueOf(i / 60)).toString());
				} else {
					fragment.upHintText.setText("无数据");
				}
				fragment.upStatusView.setText(this.fragment.timeOnlyFormat.format(new Date()));
			}

			if (item.getTag() && item.getSignature() == 1) {
				if (i != 180000) {
					fragment.downHintText.setText(i / 60 == 0 ? "1" : new StringBuilder(String.valueOf(i / 60)).toString());
				} else {
					fragment.downHintText.setText("无数据");
				}
				fragment.upHintView.setText(this.fragment.timeOnlyFormat.format(new Date()));
			}

		}

	}

	public final Object doInBackground(Object[] arrayOfObject) {
		System.out.println(new StringBuilder(String.valueOf(item.getBusSiteId())).append("/")
				.append(item.getBusId()).append("site bus id").toString());
		return fragment.netClient.getCarTime(item.getBusSiteId(), String.valueOf(item.getBusId()));
	}
}
