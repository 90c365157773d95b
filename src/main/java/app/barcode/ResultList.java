/*
 * Holds one p2_2 list, items, with a shared default instance and no getters; the object table that
 * v hands to i2_2.m names Position2.class. Method 1 always yields 1 and method 2 yields null,
 * because no initialized flag is kept.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p2_2;

public final class ResultList extends i2_2 implements l3_2 {
    private static final ResultList DEFAULT_INSTANCE;

    static {
        ResultList resultList = new ResultList();
        DEFAULT_INSTANCE = resultList;
        i2_2.p(ResultList.class, resultList);
    }

    /**
     * Filled from i2_2.j() by each instance's field initializer, the default instance included.
     */
    private p2_2 items = i2_2.j();

    public static ResultList defaultInstance() {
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
                Object[] objects = {"", Position2.class};
                return i2_2.m(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResultList();
            case 4:
                return new ResultListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
