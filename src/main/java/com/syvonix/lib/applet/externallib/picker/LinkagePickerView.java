package com.syvonix.lib.applet.externallib.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.syvonix.lib.applet.externallib.picker.b.OnLinkageSelectedListener;
import com.syvonix.lib.applet.externallib.picker.b.a_2;
import com.syvonix.lib.applet.externallib.picker.b.c_2;
import com.syvonix.lib.applet.externallib.wheel.WheelView;
import com.syvonix.lib.applet.externallib.wheel.adapter.WheelAdapter;
import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter;
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener;

import java.util.List;

/**
 * Three wheels side by side, each filled from the selection of the wheels before it through the
 * provider given with the data. With resetSelectedPosition a wheel whose data changes starts at its
 * first item again; else it keeps its position as far as the new data reaches.
 */
public class LinkagePickerView extends LinearLayout {

    private final WheelView linkage1;
    private final WheelView linkage2;
    private final WheelView linkage3;
    private a_2 provider;
    private OnLinkageSelectedListener onLinkageSelectedListener;
    private boolean resetSelectedPosition = true;
    private Formatter textFormatter;
    private int visibleItems = 5;
    private float textSize = 16f;
    private boolean linking;

    public LinkagePickerView(Context context) {
        this(context, null);
    }

    public LinkagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        linkage1 = addWheel(1);
        linkage2 = addWheel(2);
        linkage3 = addWheel(3);
    }

    private WheelView addWheel(final int level) {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, WheelAdapter<?> adapter, int position) {
                if (linking) return;
                link(level);
                if (onLinkageSelectedListener != null) {
                    onLinkageSelectedListener.a(linkage1, linkage2, linkage3);
                }
            }
        });
        return wheel;
    }

    /** Refills the wheels after [level] from the selection up to it. */
    private void link(int level) {
        if (provider == null) return;
        linking = true;
        try {
            if (level <= 1) {
                linkage2.setData(provider.a(linkage1));
                if (resetSelectedPosition) linkage2.setCurrentItem(0, false);
            }
            if (level <= 2 && provider instanceof c_2) {
                linkage3.setData(((c_2) provider).a(linkage1, linkage2));
                if (resetSelectedPosition) linkage3.setCurrentItem(0, false);
            }
        } finally {
            linking = false;
        }
    }

    public void setData(List<?> data, a_2 provider) {
        this.provider = provider;
        linking = true;
        linkage1.setData(data);
        linking = false;
        link(1);
    }

    public void a(List<?> data, a_2 provider) {
        setData(data, provider);
    }

    /** Selects the three levels by their items (or, with isText, their shown texts). */
    public void a(Object first, Object second, Object third, boolean isText) {
        selectAt(linkage1, linkage1.getAdapter().resolveIndex(first, isText), 1);
        selectAt(linkage2, linkage2.getAdapter().resolveIndex(second, isText), 2);
        selectAt(linkage3, linkage3.getAdapter().resolveIndex(third, isText), 3);
    }

    /** Selects the first two levels by their items (or, with isText, their shown texts). */
    public void a(Object first, Object second, boolean isText) {
        selectAt(linkage1, linkage1.getAdapter().resolveIndex(first, isText), 1);
        selectAt(linkage2, linkage2.getAdapter().resolveIndex(second, isText), 2);
    }

    public void setSelectedItems(int first, int second, int third) {
        selectAt(linkage1, first, 1);
        selectAt(linkage2, second, 2);
        selectAt(linkage3, third, 3);
    }

    private void selectAt(WheelView wheel, int position, int level) {
        linking = true;
        wheel.setCurrentItem(Math.max(position, 0), false);
        linking = false;
        if (level < 3) link(level);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public WheelView getLinkage1WheelView() {
        return linkage1;
    }

    public WheelView getLinkage2WheelView() {
        return linkage2;
    }

    public WheelView getLinkage3WheelView() {
        return linkage3;
    }

    public Object getLinkage1SelectedItem() {
        return linkage1.getSelectedItemValue();
    }

    public Object getLinkage2SelectedItem() {
        return linkage2.getSelectedItemValue();
    }

    public Object getLinkage3SelectedItem() {
        return linkage3.getSelectedItemValue();
    }

    public boolean isResetSelectedPosition() {
        return resetSelectedPosition;
    }

    public void setResetSelectedPosition(boolean resetSelectedPosition) {
        this.resetSelectedPosition = resetSelectedPosition;
    }

    public Formatter getTextFormatter() {
        return textFormatter;
    }

    public void setTextFormatter(Formatter formatter) {
        textFormatter = formatter;
        linkage1.setTextFormatter(formatter);
        linkage2.setTextFormatter(formatter);
        linkage3.setTextFormatter(formatter);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        linkage1.setVisibleItems(count);
        linkage2.setVisibleItems(count);
        linkage3.setVisibleItems(count);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
        linkage1.setTextSize(size);
        linkage2.setTextSize(size);
        linkage3.setTextSize(size);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        linkage1.setAutoFitTextSize(autoFit);
        linkage2.setAutoFitTextSize(autoFit);
        linkage3.setAutoFitTextSize(autoFit);
    }

    public void setCurved(boolean curved) {
        linkage1.setCurved(curved);
        linkage2.setCurved(curved);
        linkage3.setCurved(curved);
    }

    public void setSelectedTextColorRes(@ColorRes int res) {
        linkage1.setSelectedTextColorRes(res);
        linkage2.setSelectedTextColorRes(res);
        linkage3.setSelectedTextColorRes(res);
    }

    public void setNormalTextColorRes(@ColorRes int res) {
        linkage1.setNormalTextColorRes(res);
        linkage2.setNormalTextColorRes(res);
        linkage3.setNormalTextColorRes(res);
    }

    public void setShowDivider(boolean show) {
        linkage1.setShowDivider(show);
        linkage2.setShowDivider(show);
        linkage3.setShowDivider(show);
    }

    public void setDividerColorRes(@ColorRes int res) {
        linkage1.setDividerColorRes(res);
        linkage2.setDividerColorRes(res);
        linkage3.setDividerColorRes(res);
    }

    public void setDividerHeight(float height) {
        linkage1.setDividerHeight(height);
        linkage2.setDividerHeight(height);
        linkage3.setDividerHeight(height);
    }

    public void setLineSpacing(float spacing) {
        linkage1.setLineSpacing(spacing);
        linkage2.setLineSpacing(spacing);
        linkage3.setLineSpacing(spacing);
    }
}
