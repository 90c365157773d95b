// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): a bar chart drawn simply: one bar per entry, scaled
// from the axis minimum to the highest value, with the x labels the formatter gives.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }

    @Override
    protected void drawData(Canvas canvas) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry e : set.entries) {
                minX = Math.min(minX, e.getX() - data.barWidth / 2);
                maxX = Math.max(maxX, e.getX() + data.barWidth / 2);
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (xAxis.axisMinimum != null) minX = xAxis.axisMinimum;
        if (xAxis.axisMaximum != null) maxX = xAxis.axisMaximum;
        float minY = axisLeft.axisMinimum != null ? axisLeft.axisMinimum : 0;
        if (maxX <= minX || maxY <= minY) return;
        float labelSpace = xAxis.getTextSize() * getResources().getDisplayMetrics().density * 1.5f;
        float w = getWidth(), h = getHeight() - labelSpace;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry e : set.entries) {
                float l = (e.getX() - data.barWidth / 2 - minX) / (maxX - minX) * w;
                float r = (e.getX() + data.barWidth / 2 - minX) / (maxX - minX) * w;
                if (drawBarShadow) {
                    paint.setColor(set.barShadowColor);
                    canvas.drawRect(l, 0, r, h, paint);
                }
                paint.setColor(set.color);
                canvas.drawRect(l, h - (e.getY() - minY) / (maxY - minY) * h, r, h, paint);
            }
        }
        if (xAxis.drawLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = (int) Math.ceil(minX); i < maxX; i++) {
                float x = xAxis.centerAxisLabels ? i + 0.5f : i;
                canvas.drawText(xAxis.format(i), (x - minX) / (maxX - minX) * w, getHeight() - labelSpace / 4, paint);
            }
        }
    }
}
