/*
 * Opens a birthday dialog. A wheel date picker is built, stored on the activity and preset from
 * the account's birthday. It is then wrapped in a dialog whose save button goes to
 * BirthdaySaveClick, which reads the same activity.wheelAdapter, and whose cancel button goes to
 * BirthdayCancelClick.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.widget.AlertDialogBuilder;
import com.lanlador.intelbus.widget.wheelview.DateValidator;
import com.lanlador.intelbus.widget.wheelview.ScreenHelper;
import com.lanlador.intelbus.widget.wheelview.WheelDatePicker;

import java.text.ParseException;
import java.util.Calendar;

final class BirthdayPickClick implements View.OnClickListener {
	final MineInfoEditActivity activity;

	BirthdayPickClick(MineInfoEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		View pickerView = LayoutInflater.from(activity).inflate(R.layout.date_picker, null);
		ScreenHelper sHelper = new ScreenHelper(activity);
		// This is assigned to the shared field before the dialog is shown, because the save
		// handler reads the date back from activity.wheelAdapter.
		activity.wheelAdapter = new WheelDatePicker(pickerView);
		activity.wheelAdapter.pickerHeight = sHelper.getScreenHeight();
		String date = AppEnvService.getInstance().accountInfo.getBirthday();
		Calendar calendar = Calendar.getInstance();
		// A missing or invalid birthday skips parsing and leaves the calendar at the current date;
		// a ParseException has the same result.
		if(DateValidator.isValidDate(date, "yyyy-MM-dd")) {
			try {
				calendar.setTime(activity.dateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so "1990-05-17" gives year 1990, month 4 and day 17, which
		// are passed to setDate as they are.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		activity.wheelAdapter.setDate(year, month, day);
		AlertDialogBuilder dialogBuilder = (new AlertDialogBuilder(activity)).init()
				.setTitle("我的生日").setView(pickerView)
				.setNegativeButton("取消", new BirthdayCancelClick(this));
		dialogBuilder.setPositiveButton("保存", new BirthdaySaveClick(this));
		dialogBuilder.show();
	}
}
