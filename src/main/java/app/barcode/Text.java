/*
 * Holds a text string and its language string, both starting empty, with a single default instance
 * registered through i2_2.p at class initialization.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class Text extends i2_2 implements l3_2 {
    private static final Text DEFAULT_INSTANCE;

    static {
        Text text = new Text();
        DEFAULT_INSTANCE = text;
        i2_2.p(Text.class, text);
    }

    /**
     * Begins at 2; method 1 reads it, and v's default branch sets it to 0 if arg0 is null and to 1
     * otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField;


    private String text = "";

    private String language = "";

    public static Text defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // Subtracting one maps method 5 to case 4, which returns a TextBuilder given a null
        // FormatMap that it ignores.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                return i2_2.m(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Text();
            case 4:
                return new TextBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getText() {
        return text;
    }

    public final String getLanguage() {
        return language;
    }
}
