/*
 * Always reports standard motion and ignores the context, so reduced motion is never chosen.
 */
package app.motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public class StandardMotionProvider implements ReducedMotionProvider {
  @Override
  public ReducedMotionMode getCurrentReducedMotionMode(Context context) {
    return ReducedMotionMode.STANDARD_MOTION;
  }
}
