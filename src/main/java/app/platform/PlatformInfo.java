package app.platform;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return non-null platform and version strings.
 */
public interface PlatformInfo {
    // Get platform information
    @NotNull
    String getPlatform();

    // Get version information
    @NotNull
    String getVersion();
}
