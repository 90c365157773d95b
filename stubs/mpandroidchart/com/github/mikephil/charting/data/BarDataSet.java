// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): a labelled series of bars in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    public int color = Color.rgb(140, 234, 255), barShadowColor = Color.rgb(215, 215, 215), valueTextColor = Color.BLACK;
    public float valueTextSize = 10f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setColor(int c) { color = c; }
    public void setBarShadowColor(int c) { barShadowColor = c; }
    public void setValueTextColor(int c) { valueTextColor = c; }
    public void setValueTextSize(float s) { valueTextSize = s; }
}
