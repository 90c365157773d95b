/*
 * Defines one lookup that reports which motion mode applies, given an optional context.
 */
package app.motion;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public interface ReducedMotionProvider {
  ReducedMotionMode getCurrentReducedMotionMode(@Nullable Context context);
}
