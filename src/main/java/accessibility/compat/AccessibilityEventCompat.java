/*
 * Passes content-change types straight through to the platform AccessibilityEvent getter and
 * setter, with no checks or version handling.
 */
package accessibility.compat;

import android.view.accessibility.AccessibilityEvent;

public class AccessibilityEventCompat {
  public static int getContentChangeTypes(AccessibilityEvent event) {
    return event.getContentChangeTypes();
  }

  public static void setContentChangeTypes(AccessibilityEvent event, int types) {
    event.setContentChangeTypes(types);
  }
}
