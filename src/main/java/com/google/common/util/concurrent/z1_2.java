package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class z1_2 {
    /**
     * Stateless, so one shared instance serves every caller; doNothing always returns this same
     * object.
     */
    public static final Runnable a =
            new Runnable() {
                @Override
                public void run() {
                }
            };

    /**
     * Returns a {@link Runnable} instance that does nothing when run. The same
     * instance is always returned.
     *
     * @return a {@link Runnable} instance that does nothing when run.
     */
    public static Runnable doNothing() {
        return a;
    }
}
