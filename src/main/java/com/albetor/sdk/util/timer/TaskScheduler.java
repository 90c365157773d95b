package com.albetor.sdk.util.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's scheduled tasks on one background thread.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "albetor-timer");
        t.setDaemon(true);
        return t;
    });

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledHandle schedule(ScheduledTask task) {
        Runnable run = task::execute;
        long period = task.getPeriod();
        if (period > 0) {
            return new ScheduledHandle(executor.scheduleAtFixedRate(run, task.getInitialDelay(), period, TimeUnit.MILLISECONDS));
        }
        return new ScheduledHandle(executor.schedule(run, task.getInitialDelay(), TimeUnit.MILLISECONDS));
    }
}
