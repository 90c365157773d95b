/*
 * Builder whose FormatMap constructor, which BarcodeResult.v calls with null, ignores its argument
 * and starts from BarcodeResult's default instance.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class BarcodeResultBuilder extends c2_2 implements l3_2 {
  // Unused constructor; always fails.
  public BarcodeResultBuilder() {
    super(null);
    throw null;
  }

  public BarcodeResultBuilder(FormatMap formatMap) {
    super(BarcodeResult.defaultInstance());
  }

}
