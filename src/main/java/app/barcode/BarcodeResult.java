/*
 * Holds a barcode result's strings, four p2_2 lists and an m0_2 address as an i2_2 subclass with
 * one shared default instance. Callers read it through the getters, while v, keyed by a method
 * number, answers requests for new instances, builders, the default instance and the object table
 * that names q0_2, FormatInfo and k0_2.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;

import java.util.List;

public final class BarcodeResult extends i2_2 implements l3_2 {
    private static final BarcodeResult DEFAULT_INSTANCE;

    static {
        BarcodeResult barcodeResult = new BarcodeResult();
        DEFAULT_INSTANCE = barcodeResult;
        // DEFAULT_INSTANCE is assigned before the i2_2.p call, so the object registered here is
        // the same one both static accessors return.
        i2_2.p(BarcodeResult.class, barcodeResult);
    }

    /**
     * Starts at 2; v returns it for method 1, and v's default branch overwrites it with 0 when
     * arg0 is null and with 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField;


    private String title = "";

    private String url = "";

    private p2_2 phones = i2_2.j();

    private p2_2 emails = i2_2.j();


    private p2_2 texts = i2_2.j();

    private p2_2 urls = i2_2.j();


    private String summary = "";

    private m0_2 address;

    public static BarcodeResult defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // Method numbers are shifted down by one, so v(3, …) reaches case 2 and v(5, …) returns a
        // new builder; method 2, method 0 and anything above 6 fall to the default branch.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", "", q0_2.class, "", FormatInfo.class, "", "", k0_2.class, ""};
                return i2_2.m(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new BarcodeResult();
            case 4:
                return new BarcodeResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }


    public final m0_2 getAddress() {
        m0_2 address = this.address;
        // A null field is never handed back; m0_2.zzb() is returned in its place.
        return address == null ? m0_2.zzb() : address;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final List getUrlsList() {
        return urls;
    }

    public final List getEmailsList() {
        return emails;
    }

    public final List getPhonesList() {
        return phones;
    }

    public final List getTextsList() {
        return texts;
    }
}
