// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimeEntity implements Serializable {
    private int hour, minute, second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity e = new TimeEntity();
        e.hour = hour;
        e.minute = minute;
        e.second = second;
        return e;
    }

    /** A null date stands for now. */
    public static TimeEntity target(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        return target(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static TimeEntity now() {
        return target((Date) null);
    }

    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getSecond() { return second; }
    public void setSecond(int second) { this.second = second; }
}
