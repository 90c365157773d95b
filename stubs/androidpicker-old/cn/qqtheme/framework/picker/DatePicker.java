// Stand-in for the old AndroidPicker (cn.qqtheme.framework, JCenter only, gone): a date picked in
// the platform's DatePickerDialog, from the range start on; the listener gets year, month and day
// as text (month and day two digits).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private OnYearMonthDayPickListener listener;
    private Calendar rangeStart;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setLabel(String year, String month, String day) {
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = Calendar.getInstance();
        rangeStart.clear();
        rangeStart.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener l) { listener = l; }

    public void show() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
            if (listener != null) listener.onDatePicked(String.valueOf(y), String.format(Locale.US, "%02d", m + 1), String.format(Locale.US, "%02d", d));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (rangeStart != null) dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        dialog.show();
    }
}
