/*
 * Holds a scan session: an items list, a version, a label and a zzdf payload, as an i2_2 subclass
 * typed with ScanSessionBuilderImpl. parseFrom turns bytes into a session by delegating to i2_2.f
 * with the default instance, and getItemsList exposes the items. The object table v passes to
 * i2_2.m names ScanItem.class and LevelVerifier.VERIFIER.
 */
package app.barcode;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;

import java.util.List;

public final class ScanSession extends i2_2<ScanSession, ScanSessionBuilderImpl> implements l3_2 {
    private static final ScanSession DEFAULT_INSTANCE;

    static {
        ScanSession scanSession = new ScanSession();
        DEFAULT_INSTANCE = scanSession;
        i2_2.p(ScanSession.class, scanSession);
    }

    /**
     * Starts at 2; v returns it for method 1, and its default branch records 0 for a null arg0 or
     * 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField;


    private p2_2 items = i2_2.j();

    private int version;


    private String label = "";

    private zzdf payload = zzdf.zzb;

    public static ScanSession defaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    @NonNull
    public final Object v(int method, @NonNull Object arg0, @NonNull Object arg1) {
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ScanItem.class, "", LevelVerifier.VERIFIER, "", ""};
                return i2_2.m(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ScanSession();
            case 4:
                return new ScanSessionBuilderImpl(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ScanSession parseFrom(byte[] data, t1_2 extensionRegistry)
            throws zzer {
        // Any zzer from i2_2.f propagates unchanged; the cast narrows its result to ScanSession.
        return (ScanSession) i2_2.f(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    @NonNull
    public final List getItemsList() {
        // Returns the backing field itself, so the caller sees the same p2_2 object that the
        // message holds.
        return items;
    }
}
