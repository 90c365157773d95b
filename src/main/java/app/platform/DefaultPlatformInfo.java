/*
 * Supplies fixed platform name and version strings for PlatformInfo, set once in the constructor
 * and returned unchanged by both getters.
 */
package app.platform;

import org.jetbrains.annotations.NotNull;

public final class DefaultPlatformInfo implements PlatformInfo {
    @NotNull
    public final String platform;

    @NotNull
    public final String version;

    public DefaultPlatformInfo() {
        platform = "Android";
        version = "1.0.0";
    }

    @Override
    @NotNull
    public String getPlatform() {
        return this.platform;
    }

    @Override
    @NotNull
    public String getVersion() {
        return this.version;
    }
}
