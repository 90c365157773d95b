package com.brimerio.ghy.bq;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Keys of the plate-number grid. For a plate, the first character is a province abbreviation and
 * the second a letter; later characters, and every character of a non-plate input, are digits or
 * letters.
 */
public class MyAdapter extends BaseAdapter {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String DIGITS_LETTERS = "0123456789" + LETTERS;

    private final Context context;
    private String keys = PROVINCES;

    public MyAdapter(Context context) {
        this.context = context;
    }

    /** Picks the keys for the character at cursor position pos. */
    public void changeData(boolean isCarNo, int pos) {
        if (isCarNo && pos == 0) {
            keys = PROVINCES;
        } else if (isCarNo && pos == 1) {
            keys = LETTERS;
        } else {
            keys = DIGITS_LETTERS;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keys.length();
    }

    @Override
    public Object getItem(int position) {
        return String.valueOf(keys.charAt(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        key.setGravity(Gravity.CENTER);
        key.setPadding(0, 24, 0, 24);
        key.setTextColor(Color.parseColor("#333333"));
        key.setBackgroundColor(Color.WHITE);
        key.setText((String) getItem(position));
        return key;
    }
}
