package com.lanlador.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    /**
     * Date and time, e.g. "2015-03-08 14:05:09" (the request timestamp, message dates).
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * A duration in seconds as text, e.g. 3900 gives "1小时5分钟"; the same text as formatTime.
     */
    public static String format(long seconds) {
        return formatTime(seconds);
    }

    /**
     * The date only, e.g. "2015-03-08".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A duration in seconds as hours and minutes: 3900 gives "1小时5分钟", 600 gives "10分钟".
     * Seconds are rounded up to the next minute.
     */
    public static String formatTime(long seconds) {
        long minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }

    /**
     * Day of the week with Monday 1 through Sunday 7.
     */
    public static int getWeekDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }
}
