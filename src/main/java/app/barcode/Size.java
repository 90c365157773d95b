/*
 * Holds an int width and height. Static setters store each value and mark bitField, and the
 * SizeBuilder obtained from newBuilder() calls those setters on the message it holds.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class Size extends i2_2 implements l3_2 {
    private static final Size DEFAULT_INSTANCE;

    static {
        Size size = new Size();
        DEFAULT_INSTANCE = size;
        i2_2.p(Size.class, size);
    }

    private byte memoizedIsInitialized = 2;

    private int bitField;

    private int height;

    private int width;

    public static Size defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * ORs 1 into bitField and stores width; after setHeight as well, bitField is 1 | 2 = 3,
     * whatever the order and however often each is called.
     */
    public static void setWidth(Size size, int width) {
        size.bitField |= 1;
        size.width = width;
    }

    /**
     * Uses bit 2, so setting only height leaves bitField at 2.
     */
    public static void setHeight(Size size, int height) {
        size.bitField |= 2;
        size.height = height;
    }

    public static SizeBuilder newBuilder() {
        // The cast holds only if c() on the default instance returns a SizeBuilder, which is the
        // type v creates for method 5.
        return (SizeBuilder) DEFAULT_INSTANCE.c();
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
                return new Size();
            case 4:
                return new SizeBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
