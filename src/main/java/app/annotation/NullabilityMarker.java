/*
 * Empty marker interface carrying media3's NonNullApi nullability default.
 */
package app.annotation;

import androidx.media3.common.util.NonNullApi;

@NonNullApi
public interface NullabilityMarker {
}
