/*
 * Builds a fixed seven-entry int lookup table once, at class initialization, after calling
 * h2_2.zza(). The class also serves as the parameter type of the builder constructors, which
 * ignore it.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h2_2;

public final class FormatMap {

    public static final int[] ordinalMap;

    // Lookup table filled once; missing entries are skipped.
    static {
        h2_2.zza();
        // Every index from 0 to 6 gets a distinct value from 1 to 7: index 3 holds 1, 4 holds 2, 2
        // holds 3, 5 holds 4, 6 holds 5, 0 holds 6 and 1 holds 7.
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }

}
