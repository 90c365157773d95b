/*
 * Returns the current runtime environment as text, or null when its class cannot load.
 */
package app.apm.upload;

import runtime.RuntimeEnv;

public abstract class RuntimeVersion {

    public static String getCurrentVersion() {
        try {
            return RuntimeEnv.CURRENT.toString();
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}
