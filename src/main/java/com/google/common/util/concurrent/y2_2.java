/*
 * Declares an empty interface whose methods' return values must be checked and whose parameters
 * are non-null by default.
 */
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface y2_2 {
}
