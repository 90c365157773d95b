// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): the legend of the data sets.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_LEFT, BELOW_CHART_CENTER, BELOW_CHART_RIGHT, ABOVE_CHART_LEFT, ABOVE_CHART_CENTER, ABOVE_CHART_RIGHT }

    public LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    public float formSize = 8f;

    public void setPosition(LegendPosition position) { this.position = position; }
    public void setFormSize(float size) { formSize = size; }
}
