/*
 * Accepts a number exactly when CodeFormat.forNumber maps it to something other than 0; FormatInfo
 * lists VERIFIER in its object table.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2;

public final class FormatVerifier implements m2_2 {
    public static final m2_2 VERIFIER;

    static {
        VERIFIER = new FormatVerifier();
    }

    @Override
    public final boolean zza(int number) {
        return CodeFormat.forNumber(number) != 0;
    }
}
