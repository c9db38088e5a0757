/*
 * Returns the picked date to the caller of CalendarActivity: the Date goes in the "date" extra,
 * result code 368 is set, and the screen closes.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.content.Intent;

import com.lanlador.framework.widget.calendar.OnDateSelectedListener;

import java.util.Date;

/**
 * CalendarActivity.class
 * 日历控件选择日期后的操作
 *
 */
final class CalendarResultListener implements OnDateSelectedListener {
	final CalendarActivity activity;

	CalendarResultListener(CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onDateSelected(Date date) {
		Intent intent = new Intent();
		intent.putExtra("date", date);
		this.activity.setResult(368, intent);
		this.activity.finish();
	}
}
