// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): a date with a time.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

public class DatimeEntity implements Serializable {
    private DateEntity date = DateEntity.today();
    private TimeEntity time = TimeEntity.now();

    public static DatimeEntity now() {
        return new DatimeEntity();
    }

    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity e = new DatimeEntity();
        e.date = DateEntity.yearOnFuture(years);
        return e;
    }

    public DateEntity getDate() { return date; }
    public void setDate(DateEntity date) { this.date = date; }
    public TimeEntity getTime() { return time; }
    public void setTime(TimeEntity time) { this.time = time; }
}
