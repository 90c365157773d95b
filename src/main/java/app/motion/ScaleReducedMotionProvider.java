/*
 * Reports reduced motion only when a context is given and its animation scale reads exactly zero;
 * any other case, including a null context, gets standard motion.
 */
package app.motion;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

import com.airbnb.lottie.utils.Utils;

public class ScaleReducedMotionProvider implements ReducedMotionProvider {

  @Override
  public ReducedMotionMode getCurrentReducedMotionMode(@Nullable Context context) {
    if (context != null && Utils.getAnimationScale(context) == 0) {
      return ReducedMotionMode.REDUCED_MOTION;
    }
    return ReducedMotionMode.STANDARD_MOTION;
  }
}
