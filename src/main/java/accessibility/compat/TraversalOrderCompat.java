/*
 * Traversal-order hooks with no effect: both getters return null for any node, and every setter
 * ignores its arguments, so no traversal order is recorded.
 */
package accessibility.compat;

import android.view.View;

public class TraversalOrderCompat {
  public static Object getTraversalAfter(Object info) {
    return null;
  }

  public static Object getTraversalBefore(Object info) {
    return null;
  }

  public static void setTraversalAfter(Object info, View v) {
  }

  public static void setTraversalBefore(Object info, View v) {
  }

  public static void setTraversalAfter(Object info, View root, int virtualDescendantId) {
  }

  public static void setTraversalBefore(Object info, View root, int virtualDescendantId) {
  }
}
