/*
 * Casts an untyped node object to AccessibilityNodeInfo and forwards label links to it, recording
 * which node labels which. The target is either a real View or a virtual descendant given as root
 * view plus id. Any other object passed as info makes the cast throw ClassCastException.
 */
package accessibility.compat;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class LabelCompat {
    public static Object getLabelFor(Object info) {
        return ((AccessibilityNodeInfo) info).getLabelFor();
    }

    public static Object getLabeledBy(Object info) {
        return ((AccessibilityNodeInfo) info).getLabeledBy();
    }

    public static void setLabelFor(Object info, View labeled) {
        ((AccessibilityNodeInfo) info).setLabelFor(labeled);
    }

    public static void setLabeledBy(Object info, View label) {
        ((AccessibilityNodeInfo) info).setLabeledBy(label);
    }

    /**
     * The virtual-descendant overloads point at a node inside root's virtual hierarchy, not at
     * root itself.
     */
    public static void setLabelFor(Object info, View root, int virtualDescendantId) {
        ((AccessibilityNodeInfo) info).setLabelFor(root, virtualDescendantId);
    }

    public static void setLabeledBy(Object info, View root, int virtualDescendantId) {
        ((AccessibilityNodeInfo) info).setLabeledBy(root, virtualDescendantId);
    }
}
