// Stand-in for the ZXing copy inside the uni-app SDK (com.dcloud.zxing2, not served): a point of
// interest in an image.
package com.dcloud.zxing2;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() { return x; }
    public final float getY() { return y; }

    public static float distance(ResultPoint a, ResultPoint b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Orders three finder patterns as bottom-left, top-left (the right-angle corner), top-right. */
    public static void orderBestPatterns(ResultPoint[] patterns) {
        float d01 = distance(patterns[0], patterns[1]);
        float d12 = distance(patterns[1], patterns[2]);
        float d02 = distance(patterns[0], patterns[2]);
        ResultPoint a, b, c;
        if (d12 >= d01 && d12 >= d02) { b = patterns[0]; a = patterns[1]; c = patterns[2]; }
        else if (d02 >= d12 && d02 >= d01) { b = patterns[1]; a = patterns[0]; c = patterns[2]; }
        else { b = patterns[2]; a = patterns[0]; c = patterns[1]; }
        // Cross product decides which of a and c is on which side of b.
        if ((c.x - b.x) * (a.y - b.y) - (c.y - b.y) * (a.x - b.x) < 0) { ResultPoint t = a; a = c; c = t; }
        patterns[0] = a;
        patterns[1] = b;
        patterns[2] = c;
    }
}
