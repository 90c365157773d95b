/*
 * Holds one key/value string pair, with a single default instance that is created and registered
 * through i2_2.p at class load.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class Label2 extends i2_2 implements l3_2 {
    private static final Label2 DEFAULT_INSTANCE;

    static {
        Label2 label2 = new Label2();
        DEFAULT_INSTANCE = label2;
        i2_2.p(Label2.class, label2);
    }

    /**
     * Reported for method 1; it begins at 2, and v's default branch rewrites it to 0 or 1
     * depending on whether arg0 is null.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField;


    private String key = "";

    private String value = "";

    public static Label2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Label2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // After subtracting one, method 3 returns i2_2.m over the default instance, 4 a new
        // Label2, 5 a LabelBuilder and 6 the default instance. For example, v(2, x, null) with a
        // non-null x stores 1 and returns null.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                return i2_2.m(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Label2();
            case 4:
                return new LabelBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
