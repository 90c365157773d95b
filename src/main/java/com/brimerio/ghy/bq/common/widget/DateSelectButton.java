/*
 * A labelled row with start and end date fields, each with its own delete icon. Tapping a field
 * opens a DatePickerDialog that starts at the field's current "year-month-day" text, or at today
 * when the field is empty. The chosen date is stored in str_date_start or str_date_end and written
 * to the field. The stored strings are what the getters return; the delete icons clear both the
 * string and the shown text.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

import java.util.Calendar;

/***
 * 日期选择按钮
 */

public class DateSelectButton extends RelativeLayout {

    private TextView tv_title, tv_date_start, tv_date_end;
    private LinearLayout layout_date_start, layout_date_end;
    private DatePickerDialog startDialog;
    private DatePickerDialog endDialog;
    private ImageView deleteButton_start;
    private ImageView deleteButton_end;
    private View line_top, line_bottom;
    /**
     * init reads these fields once. With their initial values it keeps the layout's own title and
     * date texts and shows both divider lines.
     */
    private String str_tv_title = "";
    private String str_date_start = "";
    private String str_date_end = "";
    private boolean up_line = true;
    private boolean down_line = true;

    public DateSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateSelectButton(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        addView(View.inflate(context, R.layout.button_date_select, null));

        tv_title = (TextView) findViewById(R.id.tv_title);
        layout_date_start = (LinearLayout) findViewById(R.id.layout_date_start);
        layout_date_end = (LinearLayout) findViewById(R.id.layout_date_end);
        tv_date_start = (TextView) findViewById(R.id.tv_date_start);
        tv_date_end = (TextView) findViewById(R.id.tv_date_end);
        deleteButton_start = (ImageView) findViewById(R.id.deleteButton_start);
        deleteButton_end = (ImageView) findViewById(R.id.deleteButton_end);
        line_top = findViewById(R.id.line_top);
        line_bottom = findViewById(R.id.line_bottom);

        if (!TextUtils.isEmpty(str_tv_title)) {
            tv_title.setText(str_tv_title);
        }
        if (!TextUtils.isEmpty(str_date_start)) {
            tv_date_start.setText(str_date_start);
        }
        if (!TextUtils.isEmpty(str_date_end)) {
            tv_date_end.setText(str_date_end);
        }
        if (up_line) {
            line_top.setVisibility(View.VISIBLE);
        } else {
            line_top.setVisibility(View.GONE);
        }
        if (down_line) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }

        layout_date_start.setOnClickListener(new OnClickListener() {
            // Refreshed on each click from the shown date, or today when none is shown.
            Calendar c = Calendar.getInstance();

            @Override
            public void onClick(View v) {
                // Builds a titled dialog for this field in startDialog, chosen by matching the
                // clicked view's id; the picker shown below is a separate instance.
                setMsgDialog(context, v);
                c = dateOf(tv_date_start);
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is 0-based, so 1 is added; no zero padding is used,
                        // so month 3 and day 5 are stored as "-3-5" after the year, and dateOf
                        // parses this back.
                        str_date_start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        tv_date_start.setText(str_date_start);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        layout_date_end.setOnClickListener(new OnClickListener() {
            Calendar c = Calendar.getInstance();

            @Override
            public void onClick(View v) {
                setMsgDialog(context, v);
                c = dateOf(tv_date_end);
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        str_date_end = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        tv_date_end.setText(str_date_end);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        deleteButton_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both the stored string and the text makes the next tap open on today's
                // date.
                setStr_date_start("");
                tv_date_start.setText("");
            }
        });
        deleteButton_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStr_date_end("");
                tv_date_end.setText("");
            }
        });

    }

    /**
     * Reads year, month and day from the field text, falling back to today for anything missing. A
     * two-part text keeps today's day. Parts that are not numbers make Integer.valueOf throw
     * NumberFormatException.
     */
    private void setMsgDialog(Context context, View v) {
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        int month = c.get(c.MONTH);
        int date = c.get(c.DATE);
        if (layout_date_start.getId() == v.getId()) {
            if (!TextUtils.isEmpty(tv_date_start.getText()) && tv_date_start.getText().toString().split("-").length > 1) {
                String dateString = tv_date_start.getText().toString();
                year = Integer.valueOf(dateString.split("-")[0]);
                month = Integer.valueOf(dateString.split("-")[1]);
                if (tv_date_start.getText().toString().split("-").length == 3) {
                    date = Integer.valueOf(dateString.split("-")[2]);
                }
            }
            startDialog = new DatePickerDialog(context, year, month, date);
            // getHint().toString() requires the field to have a hint; a null hint would throw
            // here.
            startDialog.setTitle(tv_date_start.getHint().toString());
        }
        if (layout_date_end.getId() == v.getId()) {
            if (!TextUtils.isEmpty(tv_date_end.getText()) && tv_date_end.getText().toString().split("-").length > 1) {
                String dateString = tv_date_end.getText().toString();
                year = Integer.valueOf(dateString.split("-")[0]);
                month = Integer.valueOf(dateString.split("-")[1]);
                if (tv_date_end.getText().toString().split("-").length == 3) {
                    date = Integer.valueOf(dateString.split("-")[2]);
                }
            }
            endDialog = new DatePickerDialog(context, year, month, date);
            endDialog.setTitle(tv_date_end.getHint().toString());
        }
    }

    /**
     * Empty text, or text without a "-", yields today's date. Otherwise the month part is
     * converted to Calendar's 0-based month by subtracting 1, so text month 3 becomes Calendar
     * month 2. A two-part text keeps today's day of month.
     */
    private Calendar dateOf(TextView tv) {
        Calendar c = Calendar.getInstance();
        String[] parts = tv.getText().toString().split("-");
        if (!TextUtils.isEmpty(tv.getText()) && parts.length > 1) {
            int day = parts.length == 3 ? Integer.valueOf(parts[2]) : c.get(Calendar.DAY_OF_MONTH);
            c.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, day);
        }
        return c;
    }

    public String getStr_date_end() {
        return str_date_end;
    }

    public void setStr_date_end(String str_date_end) {
        this.str_date_end = str_date_end;
    }

    public String getStr_date_start() {
        return str_date_start;
    }

    public void setStr_date_start(String str_date_start) {
        this.str_date_start = str_date_start;
    }
}
