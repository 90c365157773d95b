// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
