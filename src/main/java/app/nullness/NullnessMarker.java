package app.nullness;

import androidx.media3.common.util.NonNullApi;

/**
 * Empty interface annotated with {@link NonNullApi @NonNullApi}.
 */
@NonNullApi
public interface NullnessMarker {}
