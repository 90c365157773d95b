/*
 * Holds a barcode's raw value, display value and error-correction string along with a numeric
 * format code. The format getter maps the stored number through CodeFormat. FormatVerifier, which
 * applies the same CodeFormat test, sits in the object table that v passes to i2_2.m.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class FormatInfo extends i2_2 implements l3_2 {
    private static final FormatInfo DEFAULT_INSTANCE;

    static {
        FormatInfo formatInfo = new FormatInfo();
        DEFAULT_INSTANCE = formatInfo;
        i2_2.p(FormatInfo.class, formatInfo);
    }

    private String rawValue = "";

    private int bitField;
    /**
     * Kept as a raw number; only getCodeFormat interprets it.
     */
    private int format;
    private String displayValue = "";

    private String errorCorrection = "";

    public static FormatInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FormatInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", FormatVerifier.VERIFIER, "", "", ""};
                return i2_2.m(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new FormatInfo();
            case 4:
                return new FormatInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getRawValue() {
        return rawValue;
    }

    public final String getErrorCorrection() {
        return errorCorrection;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    public final int getCodeFormat() {
        // A forNumber result of 0, the value FormatVerifier rejects, is reported as 1. A stored
        // format that maps to 0 returns 1, and one that maps to 4 returns 4.
        int codeFormat = CodeFormat.forNumber(format);
        return codeFormat == 0 ? 1 : codeFormat;
    }
}
