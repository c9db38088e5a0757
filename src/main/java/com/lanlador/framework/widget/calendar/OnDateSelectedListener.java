package com.lanlador.framework.widget.calendar;

import java.util.Date;

/**
 * 日历中选中日期的回调
 */
public interface OnDateSelectedListener {

    /**
     * @param date the picked day, at 00:00 local time
     */
    void onDateSelected(Date date);

}
