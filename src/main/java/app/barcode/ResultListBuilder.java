/*
 * Builder that seeds its c2_2 base with ResultList's default instance; ResultList.v creates it
 * with a null FormatMap, which is ignored.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class ResultListBuilder extends c2_2 implements l3_2 {
  // Unused constructor; always fails.
  public ResultListBuilder() {
    super(null);
    throw null;
  }

  public ResultListBuilder(FormatMap formatMap) {
    super(ResultList.defaultInstance());
  }

}
