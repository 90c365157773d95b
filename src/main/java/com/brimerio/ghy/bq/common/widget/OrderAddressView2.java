/*
 * Shows a trip's start and end times, start and end addresses, and distance in one inflated
 * layout. init inflates layout_order_address into this view and keeps its five TextViews. The
 * setters write into those views, and the two getters read the time fields back. The list
 * overloads join several addresses into one multi-line text.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

import java.util.List;

public class OrderAddressView2 extends LinearLayout {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStartAddress;
    private TextView tvEndAddress;
    private TextView tvMileage;

    public OrderAddressView2(Context context) {
        // Every constructor chains down to the three-argument one, so init always runs.
        this(context, null);
    }

    public OrderAddressView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAddressView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view lets findViewById find the inflated children straight away.
        LayoutInflater.from(context).inflate(R.layout.layout_order_address, this, true);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvStartAddress = (TextView) findViewById(R.id.tvStartAddress);
        tvEndAddress = (TextView) findViewById(R.id.tvEndAddress);
        tvMileage = (TextView) findViewById(R.id.tvMileage);
    }

    public void setMileage(String mileage) {
        // Null or empty input keeps the distance text already shown.
        if (TextUtils.isEmpty(mileage)) return;
        tvMileage.setText(mileage + "公里");
    }

    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    public String getStartTime() {
        // Returns the displayed text, i.e. whatever setStartTime last wrote.
        return tvStartTime.getText().toString();
    }

    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    public void setEndTime(String time) {
        tvEndTime.setText(time);
    }

    public void setStartAddress(String address) {
        tvStartAddress.setText(address);
    }

    public void setStartAddress(List<String> addressList) {
        // A null or empty list leaves the previous address text in place, unlike the String
        // overload.
        if (addressList == null || addressList.size() == 0) return;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < addressList.size(); i++) {
            String s = addressList.get(i);
            // Line breaks go only between entries, so ["A", "B", "C"] becomes "A\nB\nC" with no
            // trailing break.
            if (i != addressList.size() - 1) {
                sb.append(s + "\n");
            } else {
                sb.append(s);
            }
        }
        tvStartAddress.setText(sb.toString());
    }

    public void setEndAddress(String address) {
        tvEndAddress.setText(address);
    }

    public void setEndAddress(List<String> addressList) {
        // Same joining rule as the start-address list.
        if (addressList == null || addressList.size() == 0) return;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < addressList.size(); i++) {
            String s = addressList.get(i);
            if (i != addressList.size() - 1) {
                sb.append(s + "\n");
            } else {
                sb.append(s);
            }
        }
        tvEndAddress.setText(sb.toString());
    }
}
