package com.albetor.sdk.util.timer;

/**
 * A task the TaskScheduler runs after getInitialDelay() ms, then every getPeriod() ms (once when
 * the period is 0 or less).
 */
public abstract class ScheduledTask {

    protected abstract long getPeriod();

    protected abstract long getInitialDelay();

    protected abstract void execute();
}
