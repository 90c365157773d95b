/*
 * Builder seeded with Label2's default instance; Label2.v constructs it with a null FormatMap,
 * which this constructor ignores.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class LabelBuilder extends c2_2 implements l3_2 {
  // Unused constructor; always fails.
  public LabelBuilder() {
    super(null);
    throw null;
  }

  public LabelBuilder(FormatMap formatMap) {
    super(Label2.defaultInstance());
  }

}
