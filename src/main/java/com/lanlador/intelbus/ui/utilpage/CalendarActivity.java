/*
 * Date-picker screen that lets the user pick one day and returns it to the caller through
 * CalendarResultListener. The presence of a "go_act" extra chooses the selectable range, and an
 * optional "title" extra sets the header text. The back button closes the screen without setting a
 * result.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.calendar.CalendarPickerView;
import com.lanlador.framework.widget.calendar.SelectionMode;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历选择界面
 * 
 * 
 */
public class CalendarActivity extends ExActivity implements View.OnClickListener {

	// 1 - 可选过去12个月至明天； -1 - 可选今天至6个月后
	private int rangeMode;
	private ImageView backButton;
	private CalendarPickerView calendarView;
	private TextView titleView;

	public CalendarActivity() {
		super();
		this.rangeMode = -1;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back_btn) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);

		Bundle bundle = getIntent().getExtras();
		// Only the key's presence matters; its value is never read.
		if (bundle != null && bundle.containsKey("go_act")) {
			this.rangeMode = 1;
		} else {
			this.rangeMode = -1;
		}

		this.backButton = (ImageView) findViewById(R.id.img_back_btn);
		this.backButton.setOnClickListener(this);

		this.calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		this.calendarView.setOnDateSelectedListener(new CalendarResultListener(this));
		this.titleView = (TextView) findViewById(R.id.txt_title);

		Calendar currentCal = Calendar.getInstance();
		if (this.rangeMode == -1) {
			// Field 2 is Calendar.MONTH, so the range runs from now to six months ahead, with
			// today preselected.
			currentCal.add(2, 6);
			Date toDate = currentCal.getTime();
			this.calendarView.init(new Date(), toDate).inMode(SelectionMode.SINGLE)
					.withSelectedDate(new Date());
		} else {
			Calendar nowCal = Calendar.getInstance();
			// Field 2 is Calendar.MONTH and 5 is Calendar.DAY_OF_MONTH, so the range starts twelve
			// months back and ends one day after now, with today preselected.
			currentCal.add(2, -12);
			nowCal.add(5, 1);
			this.calendarView.init(currentCal.getTime(), nowCal.getTime())
					.inMode(SelectionMode.SINGLE).withSelectedDate(new Date());
		}

		if (bundle != null && bundle.containsKey("title")) {
			this.titleView.setText(bundle
					.getString("title"));
		}
	}
}
