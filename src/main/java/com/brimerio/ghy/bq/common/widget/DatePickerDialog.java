package com.brimerio.ghy.bq.common.widget;

import android.content.Context;

/**
 * The system date picker dialog, also made from a date alone (no listener), as DateSelectButton
 * builds it before setting its title.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    public DatePickerDialog(Context context, int year, int month, int dayOfMonth) {
        super(context, null, year, month, dayOfMonth);
    }
}
