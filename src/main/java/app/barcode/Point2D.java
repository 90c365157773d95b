/*
 * Holds a latitude/longitude pair of doubles behind getters, with one shared default instance
 * registered through i2_2.p. Both coordinates are 0.0 on the default instance, since Java
 * zero-initializes double fields.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class Point2D extends i2_2 implements l3_2 {
    private static final Point2D DEFAULT_INSTANCE;

    static {
        Point2D point2D = new Point2D();
        DEFAULT_INSTANCE = point2D;
        i2_2.p(Point2D.class, point2D);
    }

    /**
     * v returns this flag for method 1; it starts at 2, and the default branch stores 0 for a null
     * arg0 and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField;

    private double latitude;

    private double longitude;

    public static Point2D defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Point2D getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                return i2_2.m(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Point2D();
            case 4:
                // Passing null works because Point2DBuilder ignores its FormatMap.
                return new Point2DBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
