// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): the bar series of a chart. groupBars() places the
// i-th entry of each series side by side in group i, starting at fromX.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import java.util.ArrayList;
import java.util.List;

public class BarData {
    public final List<BarDataSet> dataSets = new ArrayList<>();
    public float barWidth = 0.85f;
    public IValueFormatter valueFormatter;

    public void addDataSet(BarDataSet set) { dataSets.add(set); }
    public void setBarWidth(float w) { barWidth = w; }
    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = dataSets.size() * (barWidth + barSpace) + groupSpace;
        for (int d = 0; d < dataSets.size(); d++) {
            List<BarEntry> entries = dataSets.get(d).entries;
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + d * (barWidth + barSpace) + barSpace / 2 + barWidth / 2);
            }
        }
    }
}
