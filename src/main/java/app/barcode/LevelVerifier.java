/*
 * Accepts only 0, 1 and 2, so 3 or -1 is rejected; ScanSession puts VERIFIER in its object table.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2;

public final class LevelVerifier implements m2_2 {
    public static final m2_2 VERIFIER;

    static {
        VERIFIER = new LevelVerifier();
    }

    @Override
    public final boolean zza(int number) {
        return number == 0 || number == 1 || number == 2;
    }

}
