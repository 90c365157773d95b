// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): a pie chart view; it holds slice values (and colours)
// and draws each slice as an arc in proportion.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

public class PieChart extends Chart<float[]> {
    private int[] colors = com.github.mikephil.charting.utils.ColorTemplate.JOYFUL_COLORS;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int... colors) { this.colors = colors; invalidate(); }

    /** data: the slice values. */
    @Override
    protected void drawData(Canvas canvas) {
        float total = 0;
        for (float v : data) total += v;
        if (total <= 0) return;
        float side = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        float start = -90;
        for (int i = 0; i < data.length; i++) {
            float sweep = data[i] / total * 360;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
