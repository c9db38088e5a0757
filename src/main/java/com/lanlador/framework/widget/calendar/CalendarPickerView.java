/*
 * Shows a ListView with one row per month. init turns both dates into day starts and fills months
 * with the first of each month, from minDate's month through the last month that starts before
 * maxDate. MonthAdapter builds a month view (a title plus a CalendarGridView of seven-cell rows)
 * and bindMonth refills it each time it is shown, so recycled rows get the right days. A click on
 * a cell tagged with a Date stores selectedDate and rebinds through notifyDataSetChanged.
 * withSelectedDate does the same without calling the listener; it must follow init, since it
 * searches months to scroll.
 */
package com.lanlador.framework.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择视图：从最小日期所在月到最大日期所在月，每月一个表格（星期标题行加六周），
 * 范围内的日期可选，点击后通知OnDateSelectedListener。
 * 用法：init(min, max).inMode(SelectionMode.SINGLE).withSelectedDate(date)。
 */
public class CalendarPickerView extends ListView {

    /**
     * The order starts on Sunday to match the weeks bindMonth lays out.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Each entry is the first day of a month at 00:00, in ascending order; the adapter's positions
     * index this list.
     */
    private final List<Calendar> months = new ArrayList<Calendar>();
    private final MonthAdapter adapter = new MonthAdapter();
    private final View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only selectable cells carry their date as the tag.
            if (v.getTag() instanceof Date) {
                // The tag is the day start set by bindMonth, so a later equals check against cell
                // dates matches this day.
                selectedDate = (Date) v.getTag();
                adapter.notifyDataSetChanged();
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(selectedDate);
                }
            }
        }
    };

    /**
     * First selectable day, and the first day after the range (exclusive), both at 00:00.
     */
    private Calendar minCal;
    /**
     * The exclusive end of the range; bindMonth enables a day only while it is before this value.
     */
    private Calendar maxCal;
    private Date selectedDate;
    private OnDateSelectedListener dateSelectedListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /**
     * Shows the months from minDate to maxDate; days from minDate up to, not including, maxDate
     * can be picked. Clears the selection.
     */
    public CalendarPickerView init(Date minDate, Date maxDate) {
        minCal = dayStart(minDate);
        maxCal = dayStart(maxDate);
        months.clear();
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Example: min March 15 and max May 1 give March 1 and April 1. May 1 is not before May 1,
        // so May is left out; a max of May 2 would add May with only its first day selectable.
        while (month.before(maxCal)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        // init always clears the selection, and setAdapter reloads the list from the new months.
        selectedDate = null;
        setAdapter(adapter);
        return this;
    }

    /**
     * SINGLE, the only mode, is how the picker always selects: one day, replaced by the next pick.
     */
    public CalendarPickerView inMode(SelectionMode mode) {
        // The mode argument is not used.
        return this;
    }

    /**
     * Selects the day of date (without notifying the listener) and scrolls to its month.
     */
    public CalendarPickerView withSelectedDate(Date date) {
        Calendar day = dayStart(date);
        // The time is stored at 00:00 so it equals the cell dates. A day outside the range is
        // stored but never shown as selected, because selected also requires selectable.
        selectedDate = day.getTime();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            // Months are matched by year and month; a date outside the shown months leaves the
            // scroll where it is.
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
                break;
            }
        }
        return this;
    }

    /**
     * Midnight is taken in the default time zone and locale of Calendar.getInstance().
     */
    private static Calendar dayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * A month: title, then a CalendarGridView of a weekday header row and six week rows.
     */
    private LinearLayout createMonthView() {
        Context context = getContext();
        LinearLayout monthView = new LinearLayout(context);
        monthView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, pad, 0, pad);
        monthView.addView(title);
        // The grid's child 0 is the weekday row and children 1 to 6 are the weeks; bindMonth reads
        // them by these indexes.
        CalendarGridView grid = new CalendarGridView(context, null);
        CalendarRowView header = new CalendarRowView(context, null);
        for (int i = 0; i < 7; i++) {
            TextView weekDay = new TextView(context);
            weekDay.setGravity(Gravity.CENTER);
            weekDay.setText(WEEK_DAYS[i]);
            header.addView(weekDay);
        }
        grid.addView(header);
        // Six rows always suffice: up to 6 leading days plus 31 days fit in 42 cells.
        for (int row = 0; row < 6; row++) {
            CalendarRowView week = new CalendarRowView(context, null);
            for (int i = 0; i < 7; i++) {
                CalendarCellView cell = new CalendarCellView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(cellClickListener);
                week.addView(cell);
            }
            grid.addView(week);
        }
        monthView.addView(grid);
        return monthView;
    }

    private void bindMonth(LinearLayout monthView, Calendar month) {
        ((TextView) monthView.getChildAt(0)).setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        ViewGroup grid = (ViewGroup) monthView.getChildAt(1);
        Calendar today = dayStart(new Date());
        // Weeks start on Sunday; the first row begins with the Sunday on or before the 1st.
        Calendar day = (Calendar) month.clone();
        // Example: if the 1st falls on a Wednesday (DAY_OF_WEEK 4), this adds 1 - 4 = -3 days,
        // giving the Sunday before. If the 1st is a Sunday, it adds 0.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // The loop starts at 1 so the weekday row is skipped.
        for (int row = 1; row <= 6; row++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < 7; i++) {
                CalendarCellView cell = (CalendarCellView) week.getChildAt(i);
                Date date = day.getTime();
                boolean currentMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                // Days from the neighbouring months fill the first and last rows; they show greyed
                // and can never be picked.
                boolean selectable = currentMonth && !day.before(minCal) && day.before(maxCal);
                boolean selected = selectable && date.equals(selectedDate);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setCurrentMonth(currentMonth);
                cell.setSelectable(selectable);
                cell.setToday(day.equals(today));
                cell.setSelected(selected);
                // A recycled cell must lose its old tag, or it could still be clicked after
                // becoming unselectable.
                cell.setTag(selectable ? date : null);
                cell.setTextColor(selected ? Color.WHITE : (selectable ? 0xFF333333 : 0xFFCCCCCC));
                cell.setBackgroundColor(selected ? 0xFF489FDC : Color.TRANSPARENT);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private final class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter has only one kind of row, so any convertView is a month view that
            // createMonthView built.
            LinearLayout monthView = convertView == null ? createMonthView() : (LinearLayout) convertView;
            bindMonth(monthView, months.get(position));
            return monthView;
        }
    }
}
