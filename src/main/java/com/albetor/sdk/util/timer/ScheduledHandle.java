package com.albetor.sdk.util.timer;

import java.util.concurrent.ScheduledFuture;

/**
 * A scheduled task's handle: cancel() stops its further runs.
 */
public final class ScheduledHandle {
    private final ScheduledFuture<?> future;

    ScheduledHandle(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(false);
    }

    public boolean isCancelled() {
        return future.isCancelled();
    }
}
