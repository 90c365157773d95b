/*
 * Holds a zzdf payload, starting as zzdf.zzb, and an int format, with no getters; ResultList's
 * object table names this class. Instead of keeping an initialized flag, v answers method 1 with a
 * fixed 1 and method 2 with null.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class Position2 extends i2_2 implements l3_2 {
    private static final Position2 DEFAULT_INSTANCE;

    static {
        Position2 position2 = new Position2();
        DEFAULT_INSTANCE = position2;
        i2_2.p(Position2.class, position2);
    }

    private int bitField;


    private zzdf payload = zzdf.zzb;

    private int format;

    public static Position2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // Method 0 and method numbers above 6 land in the default branch and also return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return i2_2.m(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Position2();
            case 4:
                return new PositionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
