/*
 * Accepts a number exactly when Type.forNumber maps it to something other than 0; any number Type
 * maps to 0 is rejected.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2;

public final class TypeVerifier implements m2_2 {
    public static final m2_2 VERIFIER;

    static {
        VERIFIER = new TypeVerifier();
    }

    @Override
    public final boolean zza(int number) {
        return Type.forNumber(number) != 0;
    }

}
