// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): what an axis has.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawLabels = true, drawAxisLine = true, centerAxisLabels;
    public int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    public Float axisMinimum, axisMaximum;
    public IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean b) { drawGridLines = b; }
    public void setDrawLabels(boolean b) { drawLabels = b; }
    public void setDrawAxisLine(boolean b) { drawAxisLine = b; }
    public void setCenterAxisLabels(boolean b) { centerAxisLabels = b; }
    public void setGridColor(int c) { gridColor = c; }
    public void setAxisLineColor(int c) { axisLineColor = c; }
    public void setAxisMinimum(float v) { axisMinimum = v; }
    public void setAxisMaximum(float v) { axisMaximum = v; }
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public String format(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
