package com.lanlador.intelbus.widget.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Year, month and day wheels, added side by side in one row at the end of the picker view (the
 * date_picker layout's root, any ViewGroup). The day wheel follows the days of the chosen month.
 */
public class WheelDatePicker {

	private static final int START_YEAR = 1900;

	/** Screen height in pixels; each wheel is at least a fifth of it tall. */
	public int pickerHeight;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	public WheelDatePicker(View pickerView) {
		LinearLayout row = new LinearLayout(pickerView.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		((ViewGroup) pickerView).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		yearWheel = addWheel(row, "年");
		monthWheel = addWheel(row, "月");
		dayWheel = addWheel(row, "日");
		yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		ValueChangeListener monthDays = new ValueChangeListener() {
			@Override
			public void onValueChanged(int value) {
				updateDays();
			}
		};
		yearWheel.addOnChangedListener(monthDays);
		monthWheel.addOnChangedListener(monthDays);
	}

	private static WheelView addWheel(LinearLayout row, String label) {
		WheelView wheel = new WheelView(row.getContext());
		wheel.setLabel(label);
		row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	/**
	 * Month is zero-based, as Calendar.MONTH: setDate(1990, 0, 31) shows 1990-01-31. Years
	 * outside the wheel leave it where it was.
	 */
	public final void setDate(int year, int month, int day) {
		yearWheel.setMinimumHeight(pickerHeight / 5);
		monthWheel.setMinimumHeight(pickerHeight / 5);
		dayWheel.setMinimumHeight(pickerHeight / 5);
		yearWheel.setCurrentIndex(year - START_YEAR);
		monthWheel.setCurrentIndex(month);
		updateDays();
		dayWheel.setCurrentIndex(day - 1);
	}

	/**
	 * The picked date as "yyyy-MM-dd".
	 */
	public final String getDate() {
		int month = monthWheel.getCurrentIndex() + 1;
		int day = dayWheel.getCurrentIndex() + 1;
		return (START_YEAR + yearWheel.getCurrentIndex()) + "-" + (month < 10 ? "0" : "") + month
				+ "-" + (day < 10 ? "0" : "") + day;
	}

	/**
	 * Gives the day wheel the days of the chosen month, keeping the day where it still exists:
	 * 31 becomes 28 or 29 when February is chosen.
	 */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(START_YEAR + yearWheel.getCurrentIndex(), monthWheel.getCurrentIndex(), 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = Math.min(dayWheel.getCurrentIndex(), days - 1);
		dayWheel.setAdapter(new NumericWheelAdapter(1, days));
		dayWheel.setCurrentIndex(day);
	}
}
