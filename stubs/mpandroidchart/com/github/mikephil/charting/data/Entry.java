// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0, served only by JitPack): one data point.
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
}
