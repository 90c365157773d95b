// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): labels of entry values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
