package com.brimerio.ghy.bq.common.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getNowTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 when it does not parse. */
    public static long getMTime(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** "今天 HH:mm", "明天 HH:mm", "昨天 HH:mm", or "MM-dd HH:mm" for a "yyyy-MM-dd HH:mm:ss" time. */
    public static String getTodayZh(String time) {
        long t = getMTime(time);
        if (t == 0) {
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(c.getTime());
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int d = c.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
            if (d == 0) return "今天 " + hm;
            if (d == 1) return "明天 " + hm;
            if (d == -1) return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(c.getTime());
    }
}
