package com.lanlador.intelbus.widget.wheelview;

import android.view.View;

import com.lanlador.intelbus.R;

/**
 * Time of day on the wheel wv_time inside the given container: one cyclic row per minute,
 * "00:00" to "23:59".
 */
public class WheelHelper {

	/** Screen height in pixels; the wheel is at least a fifth of it tall. */
	public int screenHeight;

	private WheelView timeWheel;

	public WheelHelper(View container) {
		timeWheel = (WheelView) container.findViewById(R.id.wv_time);
		timeWheel.setAdapter(new TimeWheelAdapter());
		timeWheel.enableCyclic();
	}

	/**
	 * Shows hour:minute in the centre row.
	 */
	public final void setTime(int hour, int minute) {
		timeWheel.setMinimumHeight(screenHeight / 5);
		timeWheel.setCurrentIndex(hour * 60 + minute);
	}

	/**
	 * The centred time as "HH:mm", e.g. "07:30".
	 */
	public final String getTime() {
		return timeWheel.adapter.getItem(timeWheel.getCurrentIndex());
	}

	private static final class TimeWheelAdapter implements WheelAdapter {

		@Override
		public final int getItemCount() {
			return 24 * 60;
		}

		@Override
		public final String getItem(int index) {
			if (index < 0 || index >= getItemCount()) {
				return null;
			}
			int hour = index / 60;
			int minute = index % 60;
			return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
		}

		@Override
		public final int getMaxTextLength() {
			return 5;
		}
	}
}
