/*
 * Builder for Size whose setters call e() and then write into the Size held in b through Size's
 * static setters. Each setter returns this so calls chain, as in
 * Size.newBuilder().setWidth(640).setHeight(480).
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class SizeBuilder extends c2_2 implements l3_2 {
  // Unused constructor; always fails.
  public SizeBuilder() {
    super(null);
    throw null;
  }

  public SizeBuilder(FormatMap formatMap) {
    super(Size.defaultInstance());
  }

  public final SizeBuilder setWidth(int value) {
    e();
    Size.setWidth((Size) this.b, value);
    return this;
  }

  public final SizeBuilder setHeight(int value) {
    e();
    Size.setHeight((Size) this.b, value);
    return this;
  }

}
