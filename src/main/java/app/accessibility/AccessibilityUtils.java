/*
 * Exposes the capability flags declared by an accessibility service through one static helper.
 */
package app.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;

public class AccessibilityUtils {
    public static int getCapabilities(AccessibilityServiceInfo accessibilityServiceInfo) {
        return accessibilityServiceInfo.getCapabilities();
    }
}
